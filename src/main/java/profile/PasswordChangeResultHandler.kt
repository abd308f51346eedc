/*
 * Reacts to a password-change result: when KEY_CHANGE_PASSWORD_RESULT is 0 it logs
 * password_changed and shows a localized message in the profile's toast.
 */
package profile

import android.os.Bundle
import databinding.FragmentProfileBinding
import app.ui.getLocalizedString
import hu.jalbenex.core.ui.profile.ProfileFragment

class PasswordChangeResultHandler(private val profile : ProfileFragment) : (String, Bundle) -> Unit {

    override operator fun invoke(string : String,bundle: Bundle) {
        // Bundle.getInt returns 0 for a missing key, so a bundle without this key also takes this
        // branch.
        if (bundle.getInt("KEY_CHANGE_PASSWORD_RESULT") == 0) {
            profile.analyticsManager.logEvent("password_changed", null)
            val binding = profile.binding!! as FragmentProfileBinding
            val message = profile.getLocalizedString(2132019197, false)
            binding.messageToast.showMessage(message)
        }
    }

}
