package app.auth

/**
 * Passes each prompt outcome unchanged to the matching lambda supplied by the caller.
 */
class BiometricAuthCallback(
    val errorCallback: (Int, CharSequence) -> Unit,
    val cancelCallback: () -> Unit,
    val successCallback: (s.q_2) -> Unit
) : M1.c_2() {

    override fun b(errorCode: Int, errString: CharSequence) {
        errorCallback.invoke(errorCode, errString)
    }

    override fun c() {
        cancelCallback.invoke()
    }

    override fun d(result: s.q_2) {
        successCallback.invoke(result)
    }
}
