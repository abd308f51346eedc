/*
 * A click listener for the contact screen that opens the public FAQ link.
 */
package app.ui.contact

import android.view.View
import app.auth.openPublicLink
import app.databinding.ContactMainBinding
import extensions.createExtras as transitionFrom
import hu.jalbenex.core.ui.contactmain.ContactMainFragment
import hu.jalbenex.core.util.GatewayLinkType

class FaqClickListener(val fragment: ContactMainFragment) : View.OnClickListener {

    /**
     * The transition extras come from the binding's needHelp view. binding!! throws if the binding
     * is already null.
     */
    override fun onClick(v: View?) = fragment.requireContext().openPublicLink(
        GatewayLinkType.FAQ,
        2132019185,
        fragment.transitionFrom((fragment.binding!! as ContactMainBinding).needHelp)
    )
}
