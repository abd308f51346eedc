/*
 * Posts the stored sticker redeem request, wrapped in BaseRequest, through the loyalty API on each
 * invocation and returns the result as Any.
 */
package app.api.mapping

import hu.jalbenex.core.data.network.model.BaseRequest
import hu.jalbenex.core.data.network.model.loyalty.StickerRedeemRequest

class StickerRedeemLambda(
    private val loyaltyRepository: LoyaltyRepository,
    private val request: StickerRedeemRequest
) {
    suspend operator fun invoke(): Any {
        return loyaltyRepository.loyaltyApi.redeemSticker(BaseRequest(request))
    }
}
