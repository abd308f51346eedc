/*
 * A callback that sets the fragment's flag to true before showing contact help for that fragment.
 */
package app.quanovik

import app.ui.ContactHelpUtils
import hu.jalbenex.core.ui.profile.quanovik.QuanoVikFragment

internal class ShowFlagFunction(private val fragment: QuanoVikFragment) : () -> Unit {
    override operator fun invoke() {
        fragment.flag = true
        ContactHelpUtils.showContactHelp(fragment)
    }
}
