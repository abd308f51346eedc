/*
 * Models the badge list; the list itself may be null, and each badge's status defaults to UNKNOWN.
 */
package hu.jalbenex.core.data.network.model.loyalty.badges

import hu.jalbenex.core.domain.model.profile.badges.LoyaltyBadgeStatus

data class LoyaltyBadgeResponse(
    val id: String,
    val title: String,
    val description: String? = null,
    val iconUrl: String? = null,
    val status: LoyaltyBadgeStatus = LoyaltyBadgeStatus.UNKNOWN
)

data class BadgeResponse(val loyaltyBadges: List<LoyaltyBadgeResponse>? = null)
