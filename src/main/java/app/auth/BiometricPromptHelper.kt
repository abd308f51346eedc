/*
 * Checks for strong biometric support and shows a BiometricPrompt bound to a cipher, so a
 * successful scan unlocks that cipher for the caller. The prompt texts come from the screen
 * configuration, and the caller's three lambdas are wrapped in BiometricAuthCallback.
 */
package app.auth

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import hu.jalbenex.core.domain.model.pap.biometricid.BiometricPromptScreenConfiguration
import java.util.concurrent.Executor
import javax.crypto.Cipher

class BiometricPromptHelper(val appContext: Context) {

    fun canAuthenticate(): Boolean {
        val canAuthenticate = BiometricManager.from(appContext).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
        // 0 is BiometricManager.BIOMETRIC_SUCCESS, so every other status, such as no enrolled
        // biometrics or missing hardware, yields false.
        return canAuthenticate == 0
    }

    fun authenticate(
        fragment: Fragment,
        cipher: Cipher,
        onSuccess: (BiometricPrompt.AuthenticationResult) -> Unit,
        onFailed: () -> Unit,
        onError: (Int, CharSequence) -> Unit,
        biometricPromptScreenConfiguration: BiometricPromptScreenConfiguration
    ) {
        // Callbacks run on the main thread.
        val executor: Executor = ContextCompat.getMainExecutor(appContext)

        // The constructor order is error, failed, success, so the arguments go in a different
        // order from this method's parameters.
        val callback = BiometricAuthCallback(onError, onFailed, onSuccess)

        val context = fragment.requireContext()
        val title = StringResources.resolve(biometricPromptScreenConfiguration.titleResource, context, false)
        val subtitle = StringResources.resolve(biometricPromptScreenConfiguration.subtitleResource, context, false)
        val negativeText = StringResources.resolve(biometricPromptScreenConfiguration.negativeButtonResource, context, false)

        // Only BIOMETRIC_STRONG is allowed, which makes the negative button text mandatory, and
        // build throws if that text is missing or empty.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setSubtitle(subtitle)
            .setNegativeButtonText(negativeText)
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            .build()

        BiometricPrompt(fragment, executor, callback).authenticate(promptInfo, BiometricPrompt.CryptoObject(cipher))
    }
}
