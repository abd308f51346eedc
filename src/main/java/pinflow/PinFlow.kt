package pinflow

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections
import app.api.mapping.ServiceResult
import app.auth.BiometricCrypto
import app.viewmodel.UiEvent
import events.EventQueue
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.pap.pin.PinInputData
import hu.jalbenex.core.ui.pap.pin.PinInputViewModel
import hu.jalbenex.core.ui.pap.quitfueling.QuitFuelingDialogData
import kotlinx.coroutines.CoroutineScope

/** What the PIN input screen shows. */
sealed interface PinViewState {
    /** The PIN pad is open again; [message] (a string resource) says why, none when null. */
    data class ShowError(val message: Int?, val clear: Boolean) : PinViewState
    /** The PIN is being checked. */
    object Changing : PinViewState
    /** The biometric prompt is to be shown. */
    object Loading : PinViewState
}

object UiState {
    /** The screen as it opens. */
    object Initial : PinViewState
}

/** The PIN input screen's argument "data". */
data class PinInputArgs(val data: PinInputData) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = PinInputArgs(bundle.getSerializable("data") as PinInputData)
    }
}

object PinInputFragmentDirections {
    fun actionToQuitFuelingDialog(data: QuitFuelingDialogData): NavDirections = object : NavDirections {
        override val actionId = R.id.action_pinInput_to_quitFuelingDialog
        override val arguments: Bundle get() = bundleOf("data" to data)
    }
}

/**
 * Checks the PIN with the backend, hashed with the customer id as it was stored. An accepted PIN's
 * hash is the payment's authorisation code; a blocked PIN goes to the event queue.
 */
fun PinVerifyAction(presenter: PinInputViewModel, biometric: Boolean, pinCode: String): suspend CoroutineScope.() -> Unit = {
    val customerId = presenter.persistentDataSource.customerData?.customerId
    if (customerId == null) presenter.updateState(PinViewState.ShowError(R.string.pin_code_verify_failed, clear = true)) else {
        presenter.updateState(PinViewState.Changing)
        // A biometric check sends the hash it decrypted; a typed PIN is hashed here.
        val hash = if (biometric) pinCode else BiometricCrypto.hashPin(pinCode, customerId)
        val result = presenter.pinInputPresenter.postCheckPin(hash)
        val response = (result as? ServiceResult.Response)?.body
        when {
            response?.allowed == true -> presenter.postQueuedEvent(PinInputViewModel.PinVerifiedSuccessfully(
                hash, !biometric && presenter.persistentDataSource.hasPaymentAuthorization() && presenter.biometricAuthenticationHelper.canAuthenticate(),
            ))
            response?.remainingAttempts == 0 -> presenter.postQueuedEvent(EventQueue.Event)
            response != null -> presenter.updateState(PinViewState.ShowError(R.string.pin_code_wrong, clear = true))
            else -> presenter.updateState(PinViewState.ShowError(R.string.pin_code_verify_failed, clear = true))
        }
    }
}
