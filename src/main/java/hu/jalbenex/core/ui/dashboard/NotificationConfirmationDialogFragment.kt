package hu.jalbenex.core.ui.dashboard

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import hu.jalbenex.core.R

/** Confirms to the member that notifications are on, once the notification permission is granted. */
class NotificationConfirmationDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.notification_confirmation_message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
}
