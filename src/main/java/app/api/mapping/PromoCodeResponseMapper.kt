/*
 * Maps a promo code response envelope to its inner response field, dropping the envelope; the
 * result can be null.
 */
package app.api.mapping

import hu.jalbenex.core.data.network.model.BaseResponse
import hu.jalbenex.core.data.network.model.loyalty.partneroffers.PartnerOffersPromoCodeResponse

class PromoCodeResponseMapper : Function1<BaseResponse<PartnerOffersPromoCodeResponse>, PartnerOffersPromoCodeResponse?> {
    override fun invoke(response: BaseResponse<PartnerOffersPromoCodeResponse>): PartnerOffersPromoCodeResponse? {
        return response.response
    }
}
