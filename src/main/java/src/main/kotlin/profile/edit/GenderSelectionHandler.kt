/*
 * Applies a chosen Gender: shows its resolved label in the gender field and stores it as
 * selectedGender, which the picker preselects when next opened.
 */
package profile.edit

import app.ui.ContactHelpUtils
import hu.jalbenex.core.data.network.model.customer.Gender
import hu.jalbenex.core.ui.profile.profileedit.ProfileEditFragment

class GenderSelectionHandler(private val fragment: ProfileEditFragment) : (Gender) -> Unit {
    override fun invoke(gender: Gender) {
        fragment.binding.genderView.setText(ContactHelpUtils.getString(fragment, gender.stringResource, false))
        fragment.selectedGender = gender
    }
}
