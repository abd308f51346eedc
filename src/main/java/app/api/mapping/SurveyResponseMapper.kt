/*
 * Casts a BaseResponse payload to SurveyResponse: null stays null, and a payload of another type
 * throws ClassCastException.
 */
package app.api.mapping

import hu.jalbenex.core.data.network.model.BaseResponse
import hu.jalbenex.core.data.network.model.customer.SurveyResponse

class SurveyResponseMapper() : (BaseResponse<*>) -> SurveyResponse?{

    override fun invoke(response: BaseResponse<*>): SurveyResponse? {
        return response.response as SurveyResponse?
    }

}
