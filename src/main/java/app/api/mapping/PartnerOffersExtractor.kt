/*
 * Extracts the partner offers payload from a base response by a cast; a null payload yields null,
 * and another type throws.
 */
package app.api.mapping

import hu.jalbenex.core.data.network.model.BaseResponse
import hu.jalbenex.core.data.network.model.loyalty.partneroffers.PartnerOffersResponse

class PartnerOffersExtractor : (BaseResponse<*>) -> PartnerOffersResponse? {
    override fun invoke(p1: BaseResponse<*>): PartnerOffersResponse? {
        return p1.response as PartnerOffersResponse?
    }
}
