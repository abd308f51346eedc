/*
 * Confirms sign-out in an alert dialog. Yes runs the sign-out handler, naming the profile screen
 * as where it happened, and only then opens the onboarding. Cancel has no listener, so it just
 * closes the dialog and keeps the member signed in.
 */
package hu.jalbenex.core.ui.profile

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import extensions.appComponent
import hu.jalbenex.core.R
import hu.jalbenex.core.util.analytics.event.SignOutEvent

/** Asks before signing out; on yes the member's session is wiped and the onboarding opens. */
class LogoutConfirmationFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.logout_confirmation_message)
            .setPositiveButton(R.string.profile_sign_out) { _, _ ->
                val component = appComponent()
                component.signOutHandler.onSignOut(SignOutEvent.Location.profile)
                component.customerInteractor.openOnboarding(false)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
}
