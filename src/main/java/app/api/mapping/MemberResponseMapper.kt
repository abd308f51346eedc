/*
 * Returns a BaseResponse's payload as LoyaltyMemberResponse, giving null for a null payload and
 * throwing ClassCastException for a payload of another type.
 */
package app.api.mapping

import hu.jalbenex.core.data.network.model.BaseResponse
import hu.jalbenex.core.data.network.model.loyalty.LoyaltyMemberResponse

class MemberResponseMapper : (BaseResponse<*>) -> LoyaltyMemberResponse? {

    override operator fun invoke(response: BaseResponse<*>) =
        response.response as LoyaltyMemberResponse?
}
