/*
 * Handles clicks for the new-password screen, with the action picked by the type given at
 * construction. Type 0 checks both password fields of the fragment's binding and sets or clears
 * their errors. Only if both checks pass does it launch a SubmitNewPasswordRequest on the
 * fragment's view model, carrying the new password, the token field and the email from the
 * fragment args.
 */
package app.passwordreset

import android.app.Dialog
import android.view.View
import android.view.View.OnCreateContextMenuListener
import app.viewmodel.launch as launchRequest
import app.databinding.FragmentNewPasswordBinding
import app.ui.resolveString
import app.util.isStrongPassword
import hu.jalbenex.core.ui.authorization.passwordreset.newpassword.NewPasswordFragment
import hu.jalbenex.core.ui.authorization.passwordreset.newpassword.NewPasswordViewModel
import hu.jalbenex.core.ui.authorization.passwordreset.newpassword.SubmitNewPasswordRequest

/**
 * The listener must be a NewPasswordFragment when type is 0 and a Dialog otherwise, or the cast in
 * onClick throws.
 */
class NewPasswordClickListener(
  private val listener: OnCreateContextMenuListener,
  private val type: Int
) : View.OnClickListener {

  override fun onClick(view: View?) {
    when (type) {
      // Type 0 validates and submits the new password form, any other type dismisses a dialog
      0 -> (listener as NewPasswordFragment).run {
        // Set true only when the confirmation matches and passwordValid holds, so a weak password
        // blocks submission even when the confirmation matches.
        var valid = false
        var passwordValid = false
        (binding!! as FragmentNewPasswordBinding).newPasswordInput!!.run {
          // A hidden new-password field passes whatever its text.
          if (visibility == View.VISIBLE && !text.isStrongPassword()) {
            error = resolveString(2132019317, false)
            setCoreErrorState(false)
            passwordValid = false
          } else {
            error = null
            resetErrorState()
            passwordValid = true
          }
        }
        (binding!! as FragmentNewPasswordBinding).confirmPasswordInput.run {
          if (!text.isNullOrEmpty() && text == (binding!! as FragmentNewPasswordBinding).newPasswordInput.text) {
            error = null
            resetErrorState()
            valid = passwordValid
          } else {
            error = resolveString(2132019362, false)
            setCoreErrorState(false)
          }
        }

        if (valid) {
          val newPasswordViewModel = viewModel as NewPasswordViewModel
          val fragmentArgs = args
          val token = (binding!! as FragmentNewPasswordBinding).tokenInput.text.toString()
          val newPassword = (binding!! as FragmentNewPasswordBinding).newPasswordInput.text.toString()
          val email = fragmentArgs.emailAddress
          newPasswordViewModel.launchRequest(
            SubmitNewPasswordRequest(newPasswordViewModel, newPassword, email, token, null)
          )
        }
      }
      else -> (listener as Dialog).dismiss()
    }
  }
}
