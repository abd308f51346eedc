package calvaro

import hu.jalbenex.core.data.network.model.loyalty.partneroffers.PartnerOffersPromoCodeResponse

/**
 * The partner-offer screen's states: [IdleState], [SendingState], [PromoCodeReady], and the
 * presenter's Loading and SendError, which are events set as states; so any value is a state.
 */
typealias CustomerCareRepository = Any

/** Nothing is being sent: the offer can be activated. */
object IdleState : CustomerCareRepository()

/** The promo code request is running. */
object SendingState : CustomerCareRepository()

/** The promo code of a redeem answer; an answer without one gives no code. */
class PromoCodeMapper : (PartnerOffersPromoCodeResponse) -> String? {
    override fun invoke(response: PartnerOffersPromoCodeResponse): String? = response.promoCode
}
