package app.persistence

import hu.jalbenex.core.data.network.model.loyalty.LoyaltyMemberResponse
import hu.jalbenex.core.domain.model.Customer

/** Stores the loyalty member; its offline copy is valid again once written. */
class LoyaltyDataSetter(private val dataSource: PersistentDataSource) : (LoyaltyMemberResponse, (LoyaltyMemberResponse) -> Unit) -> Unit {
    override fun invoke(value: LoyaltyMemberResponse, write: (LoyaltyMemberResponse) -> Unit) = write(value)
}

/** Stores the customer and hands its id to the crash reports. */
class CustomerDataSetter(private val dataSource: PersistentDataSource) : (Customer, (Customer) -> Unit) -> Unit {
    override fun invoke(value: Customer, write: (Customer) -> Unit) {
        write(value)
        dataSource.updateAnalyticsCustomerId()
    }
}
