/*
 * Turns the authorization endpoints into suspend functions that each return a ServiceResult of a
 * payload taken from the response body. The repository keeps no state of its own beyond the api,
 * so its calls need no set order. Only two things differ between the calls: the flag given to
 * performServiceCall and the field kept from the body.
 */
package app.api.mapping

import api.AuthorizationApi
import hu.jalbenex.core.data.network.model.auth.IdpSignUpInDto
import hu.jalbenex.core.data.network.model.auth.IdpSignUpInResultDto
import hu.jalbenex.core.data.network.model.auth.LoginResult
import hu.jalbenex.core.data.network.model.auth.LoginUserNativeRequest
import hu.jalbenex.core.data.network.model.auth.PublicKeyResponse
import hu.jalbenex.core.data.network.model.auth.RegisterUserNativeRequest
import hu.jalbenex.core.data.network.model.auth.TokenRefreshRequest
import hu.jalbenex.core.data.network.model.auth.TokenResponse

/**
 * Each call wraps one AuthorizationApi request in performServiceCall and keeps only part of the
 * response body via map.
 */
class AuthRepository(val authorizationApi: AuthorizationApi) : BaseInteractor() {

    suspend fun getPublicKey(): ServiceResult<PublicKeyResponse> {
        // true is passed here and in refreshToken, while login, register and signUpIdp pass false.
        return performServiceCall(true) {
            authorizationApi.getPublicKey()
        }.map { baseResponse ->
            baseResponse.response
        }
    }

    suspend fun login(loginUserNativeRequest: LoginUserNativeRequest): ServiceResult<LoginResult> {
        return performServiceCall(false) {
            authorizationApi.login(loginUserNativeRequest)
        }.map { baseResponse ->
            baseResponse.response
        }
    }

    /**
     * Yields the same LoginResult type as login by reading one level deeper, from
     * response.loginResult instead of response itself.
     */
    suspend fun register(registerUserNativeRequest: RegisterUserNativeRequest): ServiceResult<LoginResult> {
        return performServiceCall(false) {
            authorizationApi.register(registerUserNativeRequest)
        }.map { baseResponse ->
            baseResponse.response.loginResult
        }
    }

    suspend fun signUpIdp(idpSignUpRequest: IdpSignUpInDto): ServiceResult<IdpSignUpInResultDto> {
        return performServiceCall(false) {
            // Only signInResult is kept from the body, so any other fields of the response are
            // dropped.
            authorizationApi.signUpIdp(idpSignUpRequest)
        }.map { baseResponse ->
            baseResponse.response.signInResult
        }
    }

    suspend fun refreshToken(refreshTokenRequest: TokenRefreshRequest): ServiceResult<TokenResponse> {
        // Passes true like getPublicKey, unlike the three sign-in calls.
        return performServiceCall(true) {
            authorizationApi.refreshToken(refreshTokenRequest)
        }.map { baseResponse ->
            baseResponse.response
        }
    }
}
