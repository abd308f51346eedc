/*
 * Finds the contact screen's two entry views under one root, for callers to use directly.
 */
package app.databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import hu.jalbenex.core.R

/** The views of layout contact_main. */
class ContactMainBinding private constructor(
    private val root: View,
    val needHelp: View,
    val getInTouchWithUs: View,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        /**
         * The constructor is private, so bind is the only entry point.
         */
        fun bind(root: View) = ContactMainBinding(root, root.findViewById(R.id.needHelp), root.findViewById(R.id.getInTouchWithUs))
    }
}
