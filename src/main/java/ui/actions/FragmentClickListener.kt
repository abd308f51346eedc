/*
 * Click listener that picks one of two behaviours by id, and casts target to the fragment type
 * that branch needs, so a mismatched pair throws ClassCastException. Id 0 logs that badge consent
 * was closed and pops the back stack. Any other id validates the email field and, only when it is
 * valid, clears the error and launches a reset-email request on the view model.
 */
package ui.actions

import android.view.View
import androidx.navigation.fragment.findNavController
import app.auth.EmailValidator
import app.ui.ContactHelpUtils
import app.ui.BaseFragment
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.authorization.passwordreset.emailinput.EmailInputFragment
import hu.jalbenex.core.ui.dashboard.badge.checkyourbadges.CheckYourBadgesFragment
import hu.jalbenex.core.ui.dashboard.badge.checkyourbadges.CheckYourBadgesViewModel
import app.viewmodel.launch
import passwordreset.PasswordResetViewModel

class FragmentClickListener(
    private val target: BaseFragment,
    private val id: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (id) {

            0 -> {
                val fragment = target as CheckYourBadgesFragment
                (fragment.viewModel as CheckYourBadgesViewModel)
                    .analytics.logEvent("badges_pers_consent_closed", null)
                fragment.findNavController().popBackStack()
            }

            
            else -> {
                val fragment = target as EmailInputFragment
                // The binding is null once the view is destroyed, so a click arriving then throws
                // here.
                val binding = fragment.binding!!

                val email = binding.emailInput

                if (!EmailValidator.isValidEmail(email.text)) {
                    // An invalid address shows the format error and leaves the view model
                    // untouched.
                    email.error = ContactHelpUtils.getString(fragment, R.string.email_format_error, false)
                    email.setCoreErrorState(false)
                } else {
                    email.error = null
                    // The error is cleared before the request starts, so a stale message never
                    // sits beside a valid address.
                    email.clearCoreErrorState()

                    val vm = fragment.viewModel as PasswordResetViewModel
                    // The request runs in a coroutine, so onClick returns without waiting for the
                    // email to be sent.
                    vm.launch {
                        vm.sendResetEmail(email.text.toString())
                    }
                }

            }
        }
    }
}
