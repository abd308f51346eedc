/*
 * Retrofit suspend declarations for rate-my-shopping: a GET of its metadata and a POST of the
 * answer in a BaseRequest body. The answer's reply is read only through its envelope, as
 * BaseResponse<Any>.
 */
package api

import hu.jalbenex.core.data.network.model.BaseRequest
import hu.jalbenex.core.data.network.model.BaseResponse
import hu.jalbenex.core.data.network.model.ratemyshopping.RMSAnswerRequest
import hu.jalbenex.core.data.network.model.ratemyshopping.RMSMetadataResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The rate-my-shopping question of the last purchase, and its answer. */
interface RateMyShoppingApi {
    @GET("api/rms/v1/metadata")
    suspend fun getMetadata(): Response<BaseResponse<RMSMetadataResponse>>

    @POST("api/rms/v1/answer")
    suspend fun sendAnswer(@Body request: BaseRequest<RMSAnswerRequest>): Response<BaseResponse<Any>>
}
