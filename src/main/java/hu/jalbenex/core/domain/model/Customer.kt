/*
 * The signed-in customer. fromCustomerResponse copies the profile fields from the network
 * response. It reads the two offer consents out of the consent list by type and turns a missing
 * employee status into false.
 */
package hu.jalbenex.core.domain.model

import hu.jalbenex.core.data.network.model.customer.ConsentType
import hu.jalbenex.core.data.network.model.customer.CustomerResponse
import hu.jalbenex.core.data.network.model.customer.Feature
import java.io.Serializable

/** The signed-in customer as the app keeps it. */
data class Customer(
    val customerID: String,
    val contactKey: String?,
    val firstName: String?,
    val lastName: String?,
    val loyaltyProgramMemberId: String?,
    val paymentEnabled: Boolean,
    val defaultPaymentCardId: String?,
    val enabledFeatures: List<Feature>?,
    val isPartnerOffersConsentAccepted: Boolean?,
    val isPersonalizedOffersConsentAccepted: Boolean?,
    val isEmployee: Boolean
) : Serializable {
    companion object {
        fun fromCustomerResponse(response: CustomerResponse): Customer {
            // Returns the value of the first consent whose type maps to the one asked for. It is
            // null when the list is null or holds no such consent, so both consent fields stay
            // nullable.
            fun consent(type: ConsentType) =
                response.consents?.firstOrNull { ConsentType.fromConsent(it) == type }?.value
            // isEmployee is false when employeeStatus is missing.
            return Customer(
                customerID = response.customerId,
                contactKey = response.contactKey,
                firstName = response.firstName,
                lastName = response.lastName,
                loyaltyProgramMemberId = response.loyaltyProgramMemberId,
                paymentEnabled = response.paymentEnabled,
                defaultPaymentCardId = response.defaultPaymentCardId,
                enabledFeatures = response.enabledFeatures,
                isPartnerOffersConsentAccepted = consent(ConsentType.PARTNER_OFFERS_CONSENT),
                isPersonalizedOffersConsentAccepted = consent(ConsentType.PERSONAL_OFFERS_CONSENT),
                isEmployee = response.employeeStatus?.isEmployee() ?: false
            )
        }
    }
}
