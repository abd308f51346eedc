/*
 * Holds the PIN screen's state and the biometric logic around it. verifyBiometricPin rebuilds an
 * AES/GCM decryption cipher from the saved vector and key and lets the biometric prompt unlock it.
 * On success, onBiometricCheckSuccess decrypts the stored authorization and runs PinVerifyAction
 * with it. onBiometricUpdateSuccess does the reverse: it encrypts a new code with a
 * prompt-unlocked cipher and saves the ciphertext and vector as Base64. Errors during setup clear
 * the key and stored data, then push an error state.
 */
package hu.jalbenex.core.ui.pap.pin

import android.util.Base64
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import app.auth.BiometricCrypto
import app.auth.BiometricPromptHelper
import events.EventQueue
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.pap.biometricid.BiometricPromptScreenConfiguration
import app.persistence.PersistentDataSource
import app.api.mapping.PaymentInteractor as PinInputPresenter
import pinflow.PinVerifyAction
import pinflow.PinViewState
import pinflow.UiState
import app.viewmodel.BasePresenter
import app.viewmodel.UiEvent as UIEvent
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec

class PinInputViewModel(
    val biometricAuthenticationHelper: BiometricPromptHelper,
    val persistentDataSource: PersistentDataSource,
    val pinInputPresenter: PinInputPresenter,
    val cryptographyManagerHelper: BiometricCrypto
) : BasePresenter<PinViewState>(
    initialState = UiState.Initial,
) {

    /**
     * Events are posted through postQueuedEvent. The fragment dispatches them with its own
     * context, string lookup and navigation callbacks.
     */
    val eventQueue: EventQueue = EventQueue(::postQueuedEvent)

    fun verifyBiometricPin(fragment: Fragment) {
        cryptographyManagerHelper.let { cryptographyManagerHelper ->
            val savedVector = persistentDataSource.paymentAuthorizationVector ?: return
            try {
                val vector = Base64.decode(savedVector, Base64.NO_WRAP)
                // Decryption cipher bound to the stored key and the saved GCM vector
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                // 128 is the GCM tag length in bits. The vector must be the one saved with the
                // ciphertext in onBiometricUpdateSuccess, or decryption fails.
                cipher.init(Cipher.DECRYPT_MODE, cryptographyManagerHelper.getOrCreateKey(), GCMParameterSpec(128, vector))
                biometricAuthenticationHelper.authenticate(
                    fragment = fragment,
                    cipher = cipher,
                    onSuccess = ::onBiometricCheckSuccess,
                    onFailed = ::onBiometricCheckFailure,
                    onError = ::onBiometricCheckError,
                    biometricPromptScreenConfiguration = BiometricPromptScreenConfiguration.INPUT
                )
            } catch (e: Exception) {
                // Any exception during decoding, cipher setup, key access or prompt start ends
                // here. The key and stored authorization are dropped so later visits do not retry
                // them, and the biometric error message hides the button.
                cryptographyManagerHelper.deleteKey()
                persistentDataSource.clearPaymentAuthorization()
                updateState(PinViewState.ShowError(
                    R.string.pin_code_verifying_biometric_error,
                    clear = true
                ))
            }
        }
    }

    private fun onBiometricCheckSuccess(authenticationResult: BiometricPrompt.AuthenticationResult) {
        // Without a cipher from the prompt's crypto object, nothing is decrypted. The screen falls
        // back to an error state with no message, and typing stays enabled.
        val cipher = authenticationResult.cryptoObject?.cipher
        if (cipher != null) {
            // paymentAuthorization holds the Base64 ciphertext written by
            // onBiometricUpdateSuccess.
            val encryptedInfo = Base64.decode(persistentDataSource.paymentAuthorization, Base64.NO_WRAP)
            val pin = cryptographyManagerHelper.decryptToString(
                encryptedData = encryptedInfo,
                cipher = cipher
            )
            launch(
                PinVerifyAction(
                    presenter = this,
                    biometric = true,
                    pinCode = pin
                )
            )
        } else {
            updateState(PinViewState.ShowError(null, clear = true))
        }
    }

    fun onBiometricUpdateSuccess(authenticationResult: BiometricPrompt.AuthenticationResult, pinHash: String) {
        // Runs only when the result carries a cipher. The encrypted output's vector and ciphertext
        // are saved as Base64, ready for verifyBiometricPin and onBiometricCheckSuccess to read
        // back.
        authenticationResult.cryptoObject?.cipher?.let { cryptographyManagerHelper.encrypt(pinHash, it) }?.let {
            val vectorAsString = it.initializationVectorInBase64
            val encryptedPinAsString = it.ciphertextInBase64
            persistentDataSource.paymentAuthorizationVector = vectorAsString
            persistentDataSource.paymentAuthorization = encryptedPinAsString
        }
    }

    private fun onBiometricCheckFailure() {
    }

    fun onBiometricUpdateFailure() {
    }

    fun onBiometricUpdateError(errorCode: Int, errorString: CharSequence) {
    }

    private fun onBiometricCheckError(errorCode: Int, errorString: CharSequence) {
        // Prompt errors leave typed entry available without a message, and nothing stored is
        // cleared.
        updateState(PinViewState.ShowError(null, clear = false))
    }

    /**
     * The fragment uses paymentAuthorizationCode as its navigation result. When
     * biometricPinUpdateNeeded is true, it prompts to store the code encrypted instead of closing.
     */
    data class PinVerifiedSuccessfully(
        val paymentAuthorizationCode: String,
        val biometricPinUpdateNeeded: Boolean
    ) : UIEvent
}
