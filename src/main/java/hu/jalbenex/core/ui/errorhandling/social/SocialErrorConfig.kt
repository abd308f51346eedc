package hu.jalbenex.core.ui.errorhandling.social

/** The setting of the social (IdP) sign-in error: whether it came from a login or a sign-up. */
object SocialErrorConfig {
    enum class AuthType { Login }
}
