/*
 * Retrofit declaration for posting a customer-care message. The request goes in a BaseRequest
 * body, and the reply is typed BaseResponse<Any>, so only its status and envelope matter to the
 * caller.
 */
package api

import hu.jalbenex.core.data.network.model.BaseRequest
import hu.jalbenex.core.data.network.model.BaseResponse
import hu.jalbenex.core.data.network.model.customercare.PostCustomerCareRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** Messages to customer care. */
interface CustomerCareApi {
    @POST("api/customer-care/v1/message")
    suspend fun postCustomerCare(@Body request: BaseRequest<PostCustomerCareRequest>): Response<BaseResponse<Any>>
}
