/*
 * Fills an empty field with the fragment's default text on gaining focus and clears it on losing
 * focus if it still equals that default, so an untouched field ends empty while edits are kept.
 */
package profile.edit

import android.view.View
import android.widget.EditText
import hu.jalbenex.core.ui.profile.profileedit.ProfileEditFragment

class ProfileEditFocusListener(
    private val editText: EditText,
    private val fragment: ProfileEditFragment
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus
            && editText.text.isNullOrEmpty()) {
            editText.setText(fragment.defaultText.value)
        }
        if (!hasFocus
            && editText.text.toString() == fragment.defaultText.value
        ) {
            editText.setText("")
        }
    }
}
