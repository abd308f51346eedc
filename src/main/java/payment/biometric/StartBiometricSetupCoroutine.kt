/*
 * Enables biometric payment authorization: it hashes the PIN with the customer id, asks the server
 * through postCheckPin whether setup is allowed, and if so opens a biometric prompt with a fresh
 * cipher. When the prompt succeeds, the hashed PIN is encrypted with the unlocked cipher, and the
 * ciphertext and IV are stored in persistent data before EnableBiometricsEvent is posted. A
 * refusal, error result or thrown exception ends in a SetupMessageState instead.
 */
package payment.biometric

import androidx.fragment.app.Fragment
import app.api.mapping.ServiceResult
import app.auth.BiometricCrypto
import app.biometricsetup.SetupLoadingState
import app.biometricsetup.SetupMessageState
import app.viewmodel.IoDispatcher
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.pap.biometricid.BiometricPromptScreenConfiguration
import kotlinx.coroutines.withContext

class StartBiometricSetupCoroutine(
    private val presenter: BiometricSetupPresenter,
    private val pin: String,
    private val fragment: Fragment
) {
    suspend operator fun invoke() {
        // Without a stored customer id it returns before any state change, so the loading state is
        // never shown.
        val customerId = presenter.persistentDataSource.customerData?.customerId ?: return

        presenter.updateState(SetupLoadingState)
        // The hash, not the raw PIN, is both sent for checking and later encrypted for storage.
        val encryptedPin = BiometricCrypto.hashPin(pin, customerId)

        when (val response = withContext(
            IoDispatcher
        ) {
            presenter.pinInputForUseBiometricsPresenter.paymentInteractor.postCheckPin(encryptedPin)
        }) {
            is ServiceResult.Response -> {
                val papResponse = response.body
                // Only an explicit true proceeds; a null body or a null allowed flag takes the
                // else branch.
                if (papResponse?.allowed == true) {
                    try {
                        presenter.biometricAuthenticationHelper.authenticate(
                            fragment,
                            BiometricCrypto.createCipher(),
                            { authResult ->
                                // Encrypt the PIN with the cipher unlocked by the biometric prompt and store it
                                val cipher = authResult.cryptoObject?.cipher
                                val cryptographyResult = cipher?.let {
                                    BiometricCrypto.encrypt(
                                        encryptedPin,
                                        it
                                    )
                                }
                                if (cryptographyResult != null) {
                                    presenter.persistentDataSource.paymentAuthorization =
                                        cryptographyResult.ciphertextInBase64
                                    presenter.persistentDataSource.paymentAuthorizationVector =
                                        cryptographyResult.initializationVectorInBase64
                                }
                                presenter.postQueuedEvent(BiometricSetupPresenter.EnableBiometricsEvent)
                            },
                            presenter::onBiometricSetupFailure,
                            { _, _ ->
                                presenter.updateState(SetupMessageState())
                            },
                            BiometricPromptScreenConfiguration.SETUP
                        )
                    } catch (e: Exception) {
                        // If cipher creation or the prompt throws, the key is deleted and the
                        // default message state is shown.
                        BiometricCrypto.deleteKey()
                        presenter.updateState(SetupMessageState())
                    }
                } else
                    presenter.updateState(
                        presenter.eventQueue.toState(
                            papResponse,
                            false,
                            false,
                            false
                        )
                    )
            }

            else -> {
                // Error results show the retry message.
                presenter.updateState(SetupMessageState(R.string.common_card_onboarding_scan_retry_message))
            }
        }
    }
}
