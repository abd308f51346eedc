/*
 * Click listener that opens a non-cancellable password dialog after a set number of clicks. It
 * counts clicks in an IntRef that the caller owns.
 */
package app.dashboard

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputEditText
import hu.jalbenex.core.ui.dashboard.DashboardFragment
import kotlin.jvm.internal.Ref

class PasswordPromptClickListener(
	private val clickCount: Ref.IntRef,
	private val fragment: DashboardFragment
) : View.OnClickListener {
	override fun onClick(v: View) {
		// Every 15th click opens the password prompt.
		if (++clickCount.element % 15 == 0) {
			val contextEditText = TextInputEditText(fragment.requireContext(), null)
			val builder = AlertDialog.Builder(fragment.requireContext())
			// Because the dialog is not cancellable, only ok or cancel close it. The ok button
			// hands the fragment and the entered field to PasswordConfirmListener.
			builder.setCancelable(false)
				.setTitle("Password?")
				.setView(contextEditText)
				.setPositiveButton("ok", PasswordConfirmListener(fragment, contextEditText))
				.setNegativeButton("cancel", PasswordCancelListener())
				.show()
		}
	}
}
