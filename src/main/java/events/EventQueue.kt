package events

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.viewmodel.UiEvent
import hu.jalbenex.core.R

/** Hands a screen's one-shot UI events to the poster its view model gives it. */
class EventQueue(val post: (UiEvent) -> Unit) {

    /** The PIN check was refused for good: the PIN is blocked. */
    object Event : UiEvent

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
}
