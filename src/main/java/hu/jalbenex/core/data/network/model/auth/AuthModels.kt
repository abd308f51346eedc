package hu.jalbenex.core.data.network.model.auth

/** Identity provider of an IdP sign-up or sign-in. */
enum class Idp { APPLE, FACEBOOK, GOOGLE, NATIVE }

/** Provider with which the stored token was issued. */
enum class IdpType { GOOGLE, FACEBOOK, NATIVE, APPLE }

data class PublicKeyResponse(val publicKey: String)

data class LoginUserNativeRequest(val email: String, val password: String, val language: String? = null)

data class RegisterUserNativeRequest(
    val email: String,
    val password: String,
    val firstName: String? = null,
    val lastName: String? = null,
    val language: String? = null
)

/** Result of a native login or registration: the tokens and the customer. */
data class LoginResult(val token: TokenResponse?, val customer: hu.jalbenex.core.data.network.model.customer.CustomerResponse?)

data class RegisterUserResponse(val loginResult: LoginResult?)

/** Data that an IdP registration still needs from the user. */
data class RegisterUserDto(
    val email: String? = null,
    val firstName: String? = null,
    val lastName: String? = null
)

/** Registration data handed over in a deep link after web sign-up. */
data class IdpRegisterUserDto(val accessToken: String?, val registerUserDto: RegisterUserDto? = null)

data class IdpSignUpInDto(
    val idp: Idp,
    val language: String,
    val token: String,
    val registerUserDto: RegisterUserDto?,
    val nonce: String?
)

data class IdpSignUpInResultDto(val token: TokenResponse?, val registerUserDto: RegisterUserDto?)

data class IdpSignUpInResponse(val signInResult: IdpSignUpInResultDto?)

data class TokenRefreshRequest(val refreshToken: String, val language: String, val hasAuthState: Boolean)

/** Access and refresh token of a session. */
data class TokenResponse(
    val accessToken: String,
    val refreshToken: String,
    val idp: IdpType? = null
) {
    fun createTokenRefreshRequest(languageCode: String, hasAuthState: Boolean) =
        TokenRefreshRequest(refreshToken, languageCode, hasAuthState)
}
