/*
 * Turns a CustomerResponse into the ProfileData shown on the profile screen. The loyalty member,
 * the has-PIN result and the loyalty flag are fixed at construction. As a Function1 it is handed
 * to customerResult.map in ProfileDataLoader. Device state is read at each invoke: biometric
 * capability, payment authorization and the stored token.
 */
package profile

import app.api.mapping.ServiceResult
import hu.jalbenex.core.R
import hu.jalbenex.core.data.network.model.auth.IdpType
import hu.jalbenex.core.data.network.model.customer.CommunicationChannel
import hu.jalbenex.core.data.network.model.customer.ConsentType
import hu.jalbenex.core.data.network.model.customer.CustomerResponse
import hu.jalbenex.core.data.network.model.customer.LoyaltyCardType
import hu.jalbenex.core.data.network.model.loyalty.LoyaltyMemberResponse
import hu.jalbenex.core.data.network.model.payment.HasPinResponse
import hu.jalbenex.core.domain.model.ProfileData
import hu.jalbenex.core.domain.model.TierLevel
import hu.jalbenex.core.domain.model.profile.ProfileBlockName
import app.auth.StringResources

class CustomerToProfileData(
    private val dependencies: ProfileDependencies,
    private val loyaltyMember: LoyaltyMemberResponse?,
    private val customerResult: ServiceResult<HasPinResponse>?,
    private val loyaltyEnabled: Boolean
) : Function1<CustomerResponse, ProfileData> {
    override fun invoke(customerResponse: CustomerResponse): ProfileData {
        // The name is formatted only when both first and last name are non-null; if either is
        // missing, the display name is empty.
        val displayName: String = customerResponse.firstName?.let { firstName ->
            customerResponse.lastName?.let { lastName ->
                StringResources.getString(R.string.login_display_name, dependencies.context, firstName, lastName)
            } ?: ""
        } ?: ""
        val email = customerResponse.email

        val preferredCommunicationChannel: CommunicationChannel? = customerResponse.preferredCommunicationChannel?.let {
            CommunicationChannel.valueOf(it)
        }

        // Null when there is no loyalty member, tier or current tier; otherwise the string is
        // resolved by name with TierLevel.valueOf.
        val loyaltyTierLevel: TierLevel? = loyaltyMember?.tier?.currentTier?.let {
            TierLevel.valueOf(it)
        }

        val phoneNumber = customerResponse.phoneNumber
        val referralCode = customerResponse.referralCode
        // Value of the first personal offers consent, false when absent
        val receivePersonalOffers = customerResponse.consents?.let {
            it.firstOrNull {
                ConsentType.fromConsent(it) == ConsentType.PERSONAL_OFFERS_CONSENT
            }?.value
        } ?: false
        // This flag comes from the employee status, not from a consent. It is true only when a
        // status exists and isEmployee() returns true.
        val receiveNewsletter = customerResponse.employeeStatus?.let { employeeStatus ->
            employeeStatus.isEmployee()
        } ?: false

        val hasPlastic = customerResponse.loyaltyCardType == LoyaltyCardType.PLASTIC
        val profilePictureUrl = customerResponse.pictureUrl

        // Only a ServiceResult.Response yields the has-PIN body. A null result, which the loader
        // passes when loyalty is disabled, or any other result type leaves it null.
        val hasPinResponse: HasPinResponse? = (customerResult as? ServiceResult.Response)?.body
        val biometricAvailable = dependencies.biometricAuthenticationHelper.canAuthenticate()
        val paymentEnabled = dependencies.persistentDataSource.hasPaymentAuthorization()

        // toMutableList copies the server's menu blocks, or an empty list is started, so the
        // insertions below leave the response's list untouched.
        var headerBlock: MutableList<List<ProfileBlockName>> = customerResponse.profileMenuBlocks?.let {
            it.toMutableList()
        } ?: ArrayList<List<ProfileBlockName>>()
        // With server blocks [[A],[B]] the result is [[HEADER],[A],[B],[SIGN_OUT]]; with none it
        // is [[HEADER],[SIGN_OUT]].
        headerBlock.add(0, listOf(ProfileBlockName.HEADER))
        headerBlock.add(listOf(ProfileBlockName.SIGN_OUT))

        // True only when a stored token exists and its idp is NATIVE. No token or a null idp gives
        // false.
        val isNativeIdp = dependencies.persistentDataSource.getToken()?.idp?.let { idpType -> idpType == IdpType.NATIVE } ?: false

        // Arguments are positional, so their order must match the ProfileData constructor.
        return ProfileData(
            displayName,
            email,
            preferredCommunicationChannel,
            loyaltyTierLevel,
            phoneNumber,
            referralCode,
            receivePersonalOffers,
            receiveNewsletter,
            hasPlastic,
            profilePictureUrl,
            hasPinResponse,
            biometricAvailable,
            paymentEnabled,
            headerBlock,
            isNativeIdp,
            loyaltyEnabled
        )
    }
}
