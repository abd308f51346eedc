/*
 * Opens a single-choice dialog over all Gender values, preselecting the fragment's selectedGender
 * and using the given genderNames. The dialog takes its title from the gender field's hint. It
 * labels items with GenderLabelMapper and hands the picked value to GenderSelectionHandler, which
 * writes the field and selectedGender.
 */
package profile.edit

import android.view.View
import app.ui.ContactHelpUtils
import app.ui2.DropdownDialog as SingleChoiceDialogBuilder
import hu.jalbenex.core.data.network.model.customer.Gender
import hu.jalbenex.core.ui.profile.profileedit.ProfileEditFragment

class GenderPickerClickHandler(
    private val fragment: ProfileEditFragment,
    private val genderNames: Array<String>
) : (View) -> Unit {
    override fun invoke(view: View) {
        SingleChoiceDialogBuilder(
            fragment.requireContext(), Gender.values(),
            fragment.selectedGender, genderNames
        ).apply {
            title = fragment.binding.genderView.hint
            message = ContactHelpUtils.getString(fragment, 2132019136, false)
            labelProvider = GenderLabelMapper(fragment)
            onItemSelected = GenderSelectionHandler(fragment)
        }.show(true)
    }
}
