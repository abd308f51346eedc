package signup.success

/** The sign-up success screen: the member's loyalty data is [Sending], loaded ([Success]) or not. */
sealed class SignupSuccessState {
    object Initial : SignupSuccessState()
    object Sending : SignupSuccessState()
    object Success : SignupSuccessState()
    object Failure : SignupSuccessState()
}
