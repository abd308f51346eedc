/*
 * Binds the profile edit form: five EditText fields for first name, last name, phone, gender and
 * birth date, a save view and a toast.
 */
package app.databinding

import android.view.View
import android.widget.EditText
import androidx.viewbinding.ViewBinding
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.common.CoreToast

/** The views of layout fragment_profile_edit. */
class FragmentProfileEditBinding private constructor(
    private val root: View,
    val firstNameView: EditText,
    val lastNameView: EditText,
    val phoneNumberView: EditText,
    val genderView: EditText,
    val birthDateView: EditText,
    val saveButton: View,
    val toast: CoreToast,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        /**
         * Gender and birth date are plain EditText fields like the others, and each id is found
         * once under root.
         */
        fun bind(root: View) = FragmentProfileEditBinding(
            root,
            root.findViewById(R.id.firstNameView),
            root.findViewById(R.id.lastNameView),
            root.findViewById(R.id.phoneNumberView),
            root.findViewById(R.id.genderView),
            root.findViewById(R.id.birthDateView),
            root.findViewById(R.id.saveButton),
            root.findViewById(R.id.toast),
        )
    }
}
