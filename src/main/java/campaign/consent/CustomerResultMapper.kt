package campaign.consent

import hu.jalbenex.core.data.network.model.customer.CustomerResponse

/** The member id of a loaded customer; a customer without one maps to no content. */
class CustomerResultMapper : (CustomerResponse) -> String? {
    override fun invoke(customer: CustomerResponse): String? = customer.loyaltyProgramMemberId
}
