/*
 * Adapts the BiometricPrompt callback to three lambdas and passes each event's arguments on
 * unchanged. A rejected attempt (onAuthenticationFailed) goes to cancelCallback, while errors,
 * user cancellation included, go to errorCallback.
 */
package app.auth

import androidx.biometric.BiometricPrompt

class BiometricAuthCallback(
    val errorCallback: (Int, CharSequence) -> Unit,
    val cancelCallback: () -> Unit,
    val successCallback: (BiometricPrompt.AuthenticationResult) -> Unit
) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        errorCallback.invoke(errorCode, errString)
    }

    override fun onAuthenticationFailed() {
        cancelCallback.invoke()
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        successCallback.invoke(result)
    }
}
