package pinchange

import android.util.Base64
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.Fragment
import app.api.mapping.PaymentInteractor
import app.api.mapping.ServiceResult
import app.auth.BiometricCrypto
import app.auth.BiometricPromptHelper
import app.persistence.PersistentDataSource
import app.viewmodel.BasePresenter
import app.viewmodel.UiEvent
import events.EventQueue
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.pap.biometricid.BiometricPromptScreenConfiguration
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import viewstate.BiometricUpdate
import viewstate.Busy
import viewstate.Initial
import viewstate.PinChangeViewState
import viewstate.ShowError
import viewstate.ShowErrorMismatch

/** The payment PIN that biometrics keep on this device. */
class PinStore(private val persistentDataSource: PersistentDataSource) {
    val isBiometricEnabled get() = persistentDataSource.hasPaymentAuthorization()

    /** Forgets the kept PIN, then runs [then] if given. */
    fun clear(then: (() -> Unit)?) {
        persistentDataSource.clearPaymentAuthorization()
        then?.invoke()
    }
}

/**
 * Changes the payment PIN: the old PIN (typed, or given by the biometric prompt) is checked, then the
 * new one is typed twice and sent; biometrics, when on, keep the new PIN afterwards.
 */
class PinChangeViewModel(
    val biometricHelper: BiometricPromptHelper,
    val pinStore: PinStore,
    private val paymentInteractor: PaymentInteractor,
    private val persistentDataSource: PersistentDataSource,
) : BasePresenter<PinChangeViewState>(Initial) {

    val biometricCrypto = BiometricCrypto

    val eventQueue = EventQueue(::postQueuedEvent)

    /** The hash of the checked old PIN, the new PIN typed once, and the new PIN's hash once it is set. */
    private var oldPinHash: String? = null
    private var newPin: String? = null
    private var newPinHash: String? = null

    object SuccessEvent : UiEvent
    object FailureEvent : UiEvent

    /** Opens the biometric prompt, which unlocks the kept PIN as the old one. */
    fun onScreenShown(fragment: Fragment) {
        val vector = persistentDataSource.paymentAuthorizationVector ?: return updateState(ShowError(null, false))
        try {
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, biometricCrypto.getOrCreateKey(), GCMParameterSpec(128, Base64.decode(vector, Base64.NO_WRAP)))
            biometricHelper.authenticate(fragment, cipher, { result ->
                val unlocked = result.cryptoObject?.cipher
                if (unlocked == null) updateState(ShowError(null, false)) else {
                    val hash = biometricCrypto.decryptToString(Base64.decode(persistentDataSource.paymentAuthorization, Base64.NO_WRAP), unlocked)
                    launch { submitPin(true, hash) }
                }
            }, {}, { _, _ -> updateState(ShowError(null, false)) }, BiometricPromptScreenConfiguration.INPUT)
        } catch (e: Exception) {
            biometricCrypto.deleteKey()
            pinStore.clear(null)
            updateState(ShowError(R.string.remote_key_pin_modify_biometric_disabled, true))
        }
    }

    /** Takes the next PIN of the flow: the old one ([biometric]: already its hash), the new one, the new one again. */
    suspend fun submitPin(biometric: Boolean, pin: String) {
        val customerId = persistentDataSource.customerData?.customerId ?: return updateState(ShowError(R.string.pin_code_verify_failed, false))
        val oldHash = oldPinHash
        val firstNew = newPin
        when {
            oldHash == null -> {
                val hash = if (biometric) pin else BiometricCrypto.hashPin(pin, customerId)
                updateState(Busy)
                val response = (paymentInteractor.postCheckPin(hash) as? ServiceResult.Response)?.body
                when {
                    response?.allowed == true -> {
                        oldPinHash = hash
                        updateState(ShowError(R.string.pin_change_new_pin, false))
                    }
                    response?.remainingAttempts == 0 -> postQueuedEvent(EventQueue.CancelEvent)
                    response != null -> updateState(ShowError(R.string.pin_code_wrong, false))
                    else -> updateState(ShowError(R.string.pin_code_verify_failed, false))
                }
            }
            firstNew == null -> {
                newPin = pin
                updateState(ShowError(R.string.pin_change_repeat_pin, false))
            }
            firstNew != pin -> {
                newPin = null
                updateState(ShowErrorMismatch)
            }
            else -> {
                updateState(Busy)
                val hash = BiometricCrypto.hashPin(pin, customerId)
                if (paymentInteractor.postChangePin(oldHash, hash) is ServiceResult.Response) {
                    newPinHash = hash
                    if (pinStore.isBiometricEnabled && biometricHelper.canAuthenticate()) updateState(BiometricUpdate)
                    else postQueuedEvent(SuccessEvent)
                } else {
                    newPin = null
                    postQueuedEvent(FailureEvent)
                }
            }
        }
    }

    /** Biometrics keep the new PIN from now on. */
    fun onBiometricUpdateSuccess(result: BiometricPrompt.AuthenticationResult) {
        val cipher = result.cryptoObject?.cipher
        val hash = newPinHash
        if (cipher != null && hash != null) biometricCrypto.encrypt(hash, cipher).let {
            persistentDataSource.paymentAuthorizationVector = it.initializationVectorInBase64
            persistentDataSource.paymentAuthorization = it.ciphertextInBase64
        }
        postQueuedEvent(SuccessEvent)
    }

    /** A finger that was not recognised: the prompt stays open. */
    fun onBiometricUpdateFailure() {
    }

    /** The prompt was closed: the old PIN kept by biometrics is no longer right, so it is forgotten. */
    fun onBiometricUpdateError(errorCode: Int, errorString: CharSequence) {
        pinStore.clear(null)
        postQueuedEvent(SuccessEvent)
    }
}
