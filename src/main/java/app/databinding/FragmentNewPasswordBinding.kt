/*
 * Holds the three PasswordInput fields of the new-password screen, all found under one root by
 * bind.
 */
package app.databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.authorization.passwordreset.newpassword.PasswordInput

/** The views of layout fragment_new_password. */
class FragmentNewPasswordBinding private constructor(
    private val root: View,
    val tokenInput: PasswordInput,
    val newPasswordInput: PasswordInput,
    val confirmPasswordInput: PasswordInput,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        /**
         * The private constructor leaves bind as the only way in; the token field is a
         * PasswordInput like the two password fields.
         */
        fun bind(root: View) = FragmentNewPasswordBinding(
            root,
            root.findViewById(R.id.tokenInput),
            root.findViewById(R.id.newPasswordInput),
            root.findViewById(R.id.confirmPasswordInput),
        )
    }
}
