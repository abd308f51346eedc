/*
 * A domain badge, built from the network badge response by copying its fields.
 */
package hu.jalbenex.core.domain.model.loyalty

import hu.jalbenex.core.data.network.model.loyalty.badges.LoyaltyBadgeResponse
import hu.jalbenex.core.domain.model.profile.badges.LoyaltyBadgeStatus

data class BadgeItem(val id: String, val title: String, val description: String?, val iconUrl: String?, val status: LoyaltyBadgeStatus) {
    companion object {
        /**
         * Copies every field unchanged. The response's status is already the domain enum.
         */
        fun fromBadgeItemResponse(response: LoyaltyBadgeResponse) =
            BadgeItem(response.id, response.title, response.description, response.iconUrl, response.status)
    }
}
