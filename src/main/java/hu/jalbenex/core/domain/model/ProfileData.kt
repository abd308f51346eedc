package hu.jalbenex.core.domain.model

import hu.jalbenex.core.data.network.model.customer.CommunicationChannel
import hu.jalbenex.core.data.network.model.payment.HasPinResponse
import hu.jalbenex.core.domain.model.profile.ProfileBlockName

/** What the profile screen shows. */
data class ProfileData(
    val name: String,
    val email: String?,
    val preferredCommunicationChannel: CommunicationChannel?,
    val currentTier: TierLevel?,
    val phoneNumber: String?,
    val referralCode: String?,
    val receivePersonalOffers: Boolean,
    val isEmployee: Boolean,
    val hasPlasticCard: Boolean,
    val pictureUrl: String?,
    val hasPinResponse: HasPinResponse?,
    val biometricAvailable: Boolean,
    val paymentEnabled: Boolean,
    val profileMenuBlocks: List<List<ProfileBlockName>>,
    val isNativeIdp: Boolean,
    val loyaltyEnabled: Boolean
)
