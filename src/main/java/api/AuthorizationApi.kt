/*
 * Retrofit suspend declarations for sign-in, registration and token endpoints. Retrofit builds
 * each URL from the annotation's relative path and the configured base URL. Because the result is
 * Response<T>, an HTTP error status arrives as a Response whose isSuccessful is false and does not
 * throw. Network failures still throw from the suspend call.
 */
package api

import hu.jalbenex.core.data.network.model.BaseResponse
import hu.jalbenex.core.data.network.model.auth.IdpSignUpInDto
import hu.jalbenex.core.data.network.model.auth.IdpSignUpInResponse
import hu.jalbenex.core.data.network.model.auth.LoginResult
import hu.jalbenex.core.data.network.model.auth.LoginUserNativeRequest
import hu.jalbenex.core.data.network.model.auth.PublicKeyResponse
import hu.jalbenex.core.data.network.model.auth.RegisterUserNativeRequest
import hu.jalbenex.core.data.network.model.auth.RegisterUserResponse
import hu.jalbenex.core.data.network.model.auth.TokenRefreshRequest
import hu.jalbenex.core.data.network.model.auth.TokenResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** Sign-in, registration and tokens. Bodies are sent as they are, without the data envelope. */
interface AuthorizationApi {
    /**
     * The only call here with no parameters: a plain GET whose key comes back inside BaseResponse.
     */
    @GET("api/auth/v1/public-key")
    suspend fun getPublicKey(): Response<BaseResponse<PublicKeyResponse>>

    @POST("api/auth/v1/login")
    suspend fun login(@Body request: LoginUserNativeRequest): Response<BaseResponse<LoginResult>>

    @POST("api/auth/v1/register")
    suspend fun register(@Body request: RegisterUserNativeRequest): Response<BaseResponse<RegisterUserResponse>>

    @POST("api/auth/v1/idp")
    suspend fun signUpIdp(@Body request: IdpSignUpInDto): Response<BaseResponse<IdpSignUpInResponse>>

    /**
     * Unlike the fueling calls, which take X-Auth-Token as a header parameter, this one declares
     * no header, so everything it sends is in the TokenRefreshRequest body.
     */
    @POST("api/auth/v1/token/refresh")
    suspend fun refreshToken(@Body request: TokenRefreshRequest): Response<BaseResponse<TokenResponse>>
}
