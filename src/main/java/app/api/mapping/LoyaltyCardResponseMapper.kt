/*
 * Casts a response's payload to LoyaltyCardChangeResponse; a null payload passes through as null,
 * and any other type throws ClassCastException.
 */
package app.api.mapping

import hu.jalbenex.core.data.network.model.BaseResponse
import hu.jalbenex.core.data.network.model.customer.loyaltycard.LoyaltyCardChangeResponse

class LoyaltyCardResponseMapper : (BaseResponse<*>) -> LoyaltyCardChangeResponse? {
    override fun invoke(response: BaseResponse<*>): LoyaltyCardChangeResponse? =
        response.response as LoyaltyCardChangeResponse?
}
