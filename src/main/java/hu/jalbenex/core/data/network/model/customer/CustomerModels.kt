/*
 * Holds the customer profile as the backend returns it, the patch bodies that change parts of it,
 * and the enums these share. Consents travel as type strings that ConsentType maps to and from by
 * constant name. Several enums carry a string resource used as the on-screen label.
 */
package hu.jalbenex.core.data.network.model.customer

import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.profile.ProfileBlockName
import java.io.Serializable

/**
 * The customer profile keeps this channel as a plain string, while
 * PatchPreferredCommunicationChannelRequest sends the enum itself.
 */
enum class CommunicationChannel(val stringResource: Int) {
    Viber(R.string.communication_channel_viber),
    Whatsapp(R.string.communication_channel_whatsapp),
    SMS(R.string.communication_channel_sms),
    Email(R.string.communication_channel_email)
}

/** One consent of a customer. */
data class Consent(val type: String, val value: Boolean) : Serializable

enum class ConsentType {
    PARTNER_OFFERS_CONSENT, PERSONAL_OFFERS_CONSENT, NEWSLETTER_CONSENT;

    /**
     * Uses the constant name as the type, so PARTNER_OFFERS_CONSENT.toConsent(true) gives
     * Consent("PARTNER_OFFERS_CONSENT", true) and fromConsent maps it back.
     */
    fun toConsent(value: Boolean) = Consent(name, value)

    companion object {
        // Matches the name case-sensitively; any other type string gives null rather than failing.
        fun fromConsent(consent: Consent): ConsentType? = values().firstOrNull { it.name == consent.type }
    }
}

enum class EmployeeStatus {
    EMPLOYEE, NOT_EMPLOYEE, INVALID;

    /**
     * Both NOT_EMPLOYEE and INVALID count as not an employee.
     */
    fun isEmployee() = this == EMPLOYEE
}

enum class Feature { PARTNER_OFFERS, BCM, SUBSCRIPTIONS, PAYMENT, UNKNOWN }

enum class FraudLevel { None, Yellow, Red }

enum class Gender(val stringResource: Int) {
    MALE(R.string.gender_male), FEMALE(R.string.gender_female), OTHER(R.string.gender_other)
}

enum class LoyaltyCardType { DIGITAL, PLASTIC }

enum class MobilityLinkStatus { LINKED, NOT_LINKED, UNKNOWN }

/**
 * Only customerId is required; every other field is nullable or has a default, and paymentEnabled
 * is false when not set.
 */
data class CustomerResponse(
    val customerId: String,
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val phoneNumber: String? = null,
    val gender: Gender? = null,
    val birthDate: String? = null,
    val contactKey: String? = null,
    val loyaltyProgramMemberId: String? = null,
    val referralCode: String? = null,
    val pictureUrl: String? = null,
    val preferredCommunicationChannel: String? = null,
    val consents: List<Consent>? = null,
    val employeeStatus: EmployeeStatus? = null,
    val loyaltyCardType: LoyaltyCardType? = null,
    val loyaltyCardNumber: String? = null,
    val defaultPaymentCardId: String? = null,
    val paymentEnabled: Boolean = false,
    val enabledFeatures: List<Feature>? = null,
    val fraudLevel: FraudLevel? = null,
    val mobilityLinkStatus: MobilityLinkStatus? = null,
    val profileMenuBlocks: List<List<ProfileBlockName>>? = null
) : Serializable

data class PatchCustomerProfileRequest(
    val firstName: String? = null,
    val lastName: String? = null,
    val phoneNumber: String? = null,
    val gender: Gender? = null,
    val birthDate: String? = null
)

/**
 * Consents are sent as Consent objects, which ConsentType.toConsent builds.
 */
data class PatchCustomerConsentsRequest(val consents: List<Consent>)

data class PatchCustomerDefaultPaymentCardIdRequest(val defaultPaymentCardId: String)

data class PatchPreferredCommunicationChannelRequest(val preferredCommunicationChannel: CommunicationChannel)

/** One survey question with its options and the answers given. */
data class SurveyQuestion(
    val id: String,
    val title: String,
    val multiSelect: Boolean = false,
    val maxOptions: Int = 1,
    val options: List<String> = emptyList(),
    val answers: List<String> = emptyList()
)

data class SurveyResponse(val questions: List<SurveyQuestion> = emptyList())
