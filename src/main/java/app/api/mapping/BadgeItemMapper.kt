/*
 * Converts a base response's BadgeResponse payload into badge items; a null payload or badge list
 * yields null, not an empty list.
 */
package app.api.mapping

import hu.jalbenex.core.data.network.model.BaseResponse
import hu.jalbenex.core.data.network.model.loyalty.badges.BadgeResponse
import hu.jalbenex.core.domain.model.loyalty.BadgeItem

class BadgeItemMapper : (BaseResponse<*>) -> List<BadgeItem>? {
    override fun invoke(p1: BaseResponse<*>): List<BadgeItem>? {
        val response = (p1.response as BadgeResponse?)
        return response?.loyaltyBadges?.map { BadgeItem.fromBadgeItemResponse(it) }
    }
}
