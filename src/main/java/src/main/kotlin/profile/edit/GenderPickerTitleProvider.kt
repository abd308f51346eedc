/*
 * Supplies a title string read through StringResources with the fragment's context; requireContext
 * throws if the fragment is not attached.
 */
package profile.edit

import app.auth.StringResources
import hu.jalbenex.core.ui.profile.profileedit.ProfileEditFragment

class GenderPickerTitleProvider(private val fragment: ProfileEditFragment) : () -> String {
    override fun invoke(): String {
        return StringResources.getString(fragment.requireContext(), 2132017906)
    }
}
