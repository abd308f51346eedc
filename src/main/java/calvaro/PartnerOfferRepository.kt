/*
 * Redeems a partner offer's promo code through the loyalty interactor. It maps the raw service
 * result to a ServiceResult carrying the code string.
 */
package calvaro

import app.api.mapping.LoyaltyInteractor
import app.api.mapping.ServiceResult
import hu.jalbenex.core.data.network.model.loyalty.partneroffers.PartnerOffersPromoCodeRequest
import hu.jalbenex.core.domain.model.PartnerOfferItem

class PartnerOfferRepository(private val loyaltyInteractor: LoyaltyInteractor) {
    suspend fun requestPromoCode(partnerOfferId: String, partnerOffer: PartnerOfferItem): ServiceResult<String> {
        // The first field is the caller's id, and the rest come from the offer. Missing start or
        // end dates are sent as null rather than failing.
        val request = PartnerOffersPromoCodeRequest(
            partnerOfferId,
            partnerOffer.memberPartnerOfferId,
            partnerOffer.id,
            partnerOffer.partnerOfferCode,
            partnerOffer.startDate?.time,
            partnerOffer.endDate?.time,
            partnerOffer.partnerOfferCodeType,
        )

        // PromoCodeMapper converts a successful body to the code string; other result cases pass
        // through map.
        return loyaltyInteractor.redeemPromoCode(request).map(PromoCodeMapper())
    }
}
