/*
 * Extracts the station ids payload from a base response by a cast; a null payload yields null, and
 * another type throws.
 */
package app.api.mapping

import hu.jalbenex.core.data.network.model.BaseResponse
import hu.jalbenex.core.data.network.model.loyalty.StationIdsForCouponResponse

class StationIdsExtractor : (BaseResponse<*>) -> StationIdsForCouponResponse? {
    override fun invoke(p1: BaseResponse<*>): StationIdsForCouponResponse? {
        return p1.response as StationIdsForCouponResponse?
    }
}
