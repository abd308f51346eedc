/*
 * A callable taking a Context that opens a dialog destination through DialogNavigator from the
 * selector fragment's nav controller, passing no arguments.
 */
package app.authorization.navigation

import android.content.Context
import androidx.navigation.fragment.findNavController
import navigation.DialogNavigator
import hu.jalbenex.core.ui.authorization.registrationmethod.RegistrationMethodSelectorFragment

class ShowRegistrationDialog(
    private val fragment: RegistrationMethodSelectorFragment
) : (Context) -> Unit {
    override fun invoke(context: Context) {
        DialogNavigator.navigate(
            2131362025,
            fragment.findNavController(),
            null
        )
    }
}
