package app.dashboard

import android.content.DialogInterface
import com.google.android.material.textfield.TextInputEditText
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.dashboard.DashboardFragment

/**
 * The hidden password prompt's "ok": the typed text opens the debug menu only when it equals the
 * `debug_menu_password` setting, which the app leaves empty, so an empty setting opens nothing.
 */
class PasswordConfirmListener(
	private val fragment: DashboardFragment,
	private val input: TextInputEditText
) : DialogInterface.OnClickListener {
	override fun onClick(dialog: DialogInterface, which: Int) {
		val password = fragment.getString(R.string.debug_menu_password)
		if (password.isNotEmpty() && input.text.toString() == password) DebugMenuLongClickListener(fragment).onLongClick(input)
	}
}

/** The hidden password prompt's "cancel": the dialog closes. */
class PasswordCancelListener : DialogInterface.OnClickListener {
	override fun onClick(dialog: DialogInterface, which: Int) = dialog.dismiss()
}
