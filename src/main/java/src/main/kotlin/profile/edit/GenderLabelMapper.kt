/*
 * Turns a Gender into display text by resolving its stringResource through ContactHelpUtils for
 * the profile edit fragment.
 */
package profile.edit

import app.ui.ContactHelpUtils
import hu.jalbenex.core.data.network.model.customer.Gender
import hu.jalbenex.core.ui.profile.profileedit.ProfileEditFragment

class GenderLabelMapper(private val fragment: ProfileEditFragment) : (Gender) -> String {
    override fun invoke(gender: Gender): String {
        return ContactHelpUtils.getString(fragment, gender.stringResource, false)
    }
}
