/*
 * Retrofit suspend declarations for the password endpoints. Each sends its DTO as the bare JSON
 * body and returns the whole Response, so the caller checks the HTTP status and unwraps
 * BaseResponse itself.
 */
package api

import hu.jalbenex.core.data.network.model.BaseResponse
import hu.jalbenex.core.data.network.model.password.NativePasswordChangeDto
import hu.jalbenex.core.data.network.model.password.NativePasswordResetDto
import hu.jalbenex.core.data.network.model.password.NativePasswordResetInitDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/** Password reset and change. */
interface AccountApi {
    @POST("api/account/v1/password/reset-init")
    suspend fun initPasswordReset(@Body request: NativePasswordResetInitDto): Response<BaseResponse<Any>>

    @POST("api/account/v1/password/reset")
    suspend fun resetPassword(@Body request: NativePasswordResetDto): Response<BaseResponse<Any>>

    /**
     * The body is not wrapped in BaseRequest, unlike the customer and payment calls.
     */
    @POST("api/account/v1/password/change")
    suspend fun changePassword(@Body request: NativePasswordChangeDto): Response<BaseResponse<Any>>
}
