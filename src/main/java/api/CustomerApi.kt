/*
 * Retrofit suspend declarations for the signed-in customer. Reads are GETs. Changes are PATCHes
 * whose bodies are wrapped in BaseRequest. Each call returns the whole Response, so a failed
 * status reaches the caller as a value and not as an exception.
 */
package api

import hu.jalbenex.core.data.network.model.BaseRequest
import hu.jalbenex.core.data.network.model.BaseResponse
import hu.jalbenex.core.data.network.model.customer.CustomerResponse
import hu.jalbenex.core.data.network.model.customer.SurveyResponse
import hu.jalbenex.core.data.network.model.customer.loyaltycard.LoyaltyCardChangeResponse
import hu.jalbenex.core.data.network.model.customer.loyaltycard.LoyaltyCardRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH

/** The signed-in customer: profile, consents, settings, loyalty card and survey. */
interface CustomerApi {
    @GET("api/customer/v1/customer")
    suspend fun getCustomer(): Response<BaseResponse<CustomerResponse>>

    @GET("api/customer/v1/survey")
    suspend fun getSurvey(): Response<BaseResponse<SurveyResponse>>

    /**
     * The payload is typed as a list of strings, so an empty list and a missing payload are
     * separate cases for the caller.
     */
    @GET("api/customer/v1/phone-prefixes")
    suspend fun getValidPhonePrefixes(): Response<BaseResponse<List<String>>>

    /** One endpoint for every partial change; the body holds only the fields to change. */
    @PATCH("api/customer/v1/customer")
    suspend fun patchCustomer(@Body request: BaseRequest<Any>): Response<BaseResponse<CustomerResponse>>

    @PATCH("api/customer/v1/loyalty-card")
    suspend fun patchLoyaltyCard(@Body request: BaseRequest<LoyaltyCardRequest>): Response<BaseResponse<LoyaltyCardChangeResponse>>

    @PATCH("api/customer/v1/survey")
    suspend fun patchSurvey(@Body request: BaseRequest<@JvmSuppressWildcards List<Any?>>): Response<BaseResponse<Any>>
}
