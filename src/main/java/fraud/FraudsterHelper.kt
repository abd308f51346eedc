package fraud

import app.persistence.PersistentDataSource
import hu.jalbenex.core.data.network.model.customer.FraudLevel

/** The member's fraud level as the backend last sent it with the customer. */
class FraudsterHelper(private val persistentDataSource: PersistentDataSource) {
    fun fraudLevel(): FraudLevel? = persistentDataSource.customerData?.fraudLevel
}
