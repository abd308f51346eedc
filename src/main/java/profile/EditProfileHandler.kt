/*
 * On a view tap, logs the edit_profile_tap event and then navigates from the profile with a fixed
 * action id, passing the tapped view along.
 */
package profile

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import extensions.navigate
import hu.jalbenex.core.ui.profile.ProfileFragment

class EditProfileHandler(private val profile: ProfileFragment) : (View) -> Unit {

    override operator fun invoke(view: View) {
        profile.analyticsManager.logEvent("edit_profile_tap", null)
        profile.navigate(ActionOnlyNavDirections(2131362006), view, false)
    }

}
