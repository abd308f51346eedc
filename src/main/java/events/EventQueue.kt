package events

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.biometricsetup.SetupMessageState
import app.biometricsetup.SetupUiState
import app.viewmodel.UiEvent
import hu.jalbenex.core.R
import hu.jalbenex.core.data.network.model.payment.CheckPinResponse

/** Hands a screen's one-shot UI events to the poster its view model gives it. */
class EventQueue(val post: (UiEvent) -> Unit) {

    /** The PIN check was refused for good: the PIN is blocked. */
    object Event : UiEvent

    /** The PIN can't be checked any more (it is blocked): the screen asks the member how to go on. */
    object CancelEvent : UiEvent

    /**
     * Tells the member that the PIN can't be used now ([show] false tells nothing): back to the home
     * screen, or back to the screen before with the payment cancelled.
     */
    fun dispatch(show: Boolean, context: Context, getString: (Int, Boolean) -> String, navigateToDashboard: () -> Unit, popBackWithCancel: () -> Unit) {
        if (!show) return popBackWithCancel()
        AlertDialog.Builder(context)
            .setMessage(getString(R.string.pin_code_blocked, false))
            .setPositiveButton(getString(R.string.pin_code_blocked_home, false)) { _, _ -> navigateToDashboard() }
            .setNegativeButton(getString(R.string.pin_code_blocked_back, false)) { _, _ -> popBackWithCancel() }
            .setCancelable(false)
            .show()
    }

    /**
     * Tells the member that the PIN is blocked ([show] false goes straight to [resetPin]): back to
     * the start of the tab, or on to set a new PIN.
     */
    fun authenticate(show: Boolean, context: Context, getString: (Int, Boolean) -> String, popBackToRoot: () -> Unit, resetPin: () -> Any?) {
        if (!show) {
            resetPin()
            return
        }
        AlertDialog.Builder(context)
            .setMessage(getString(R.string.pin_code_blocked, false))
            .setPositiveButton(getString(R.string.pin_code_blocked_reset, false)) { _, _ -> resetPin() }
            .setNegativeButton(getString(R.string.pin_code_blocked_back, false)) { _, _ -> popBackToRoot() }
            .setCancelable(false)
            .show()
    }

    /**
     * The state for a PIN check that did not pass: with no answer the member is asked to try again
     * ([retry]) or told the PIN could not be checked; with no attempt left the PIN is blocked, and
     * with [dialog] the member is told so through [Event]; [biometric] says the PIN came from the
     * biometric prompt.
     */
    fun toState(response: CheckPinResponse?, biometric: Boolean, dialog: Boolean, retry: Boolean): SetupUiState = when {
        response == null -> SetupMessageState(if (retry) R.string.common_card_onboarding_scan_retry_message else R.string.pin_code_verify_failed)
        response.remainingAttempts == 0 -> {
            if (dialog) post(Event)
            SetupMessageState(R.string.pin_code_blocked)
        }
        biometric -> SetupMessageState(R.string.pin_code_verifying_biometric_error)
        else -> SetupMessageState(R.string.pin_code_wrong)
    }
}
