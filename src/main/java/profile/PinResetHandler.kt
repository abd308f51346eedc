/*
 * When a PinResetSuccessMessage arrives, ignores its content and opens a fixed destination through
 * DialogNavigator, using the profile's nav controller.
 */
package profile

import androidx.navigation.fragment.findNavController
import hu.jalbenex.core.domain.model.pap.PinResetSuccessMessage
import hu.jalbenex.core.ui.profile.ProfileFragment
import navigation.DialogNavigator

class PinResetHandler(private val profile : ProfileFragment) : (PinResetSuccessMessage) -> Unit {

    override operator fun invoke(it: PinResetSuccessMessage) {
       DialogNavigator.navigate(2131362005, profile.findNavController(), null)
    }

}
