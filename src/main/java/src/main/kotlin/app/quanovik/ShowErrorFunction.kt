/*
 * A callback that shows the card validation error toast, taking its header and body from string
 * resources. Its button callback is a DenyOrLinkCallback built for this fragment with code 1. The
 * binding is force-unwrapped, so invoking this after the binding is cleared throws.
 */
package app.quanovik

import ui.location.DenyOrLinkCallback
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.profile.quanovik.QuanoVikFragment

internal class ShowErrorFunction(private val fragment: QuanoVikFragment) : () -> Unit {
    override operator fun invoke() {
        fragment.binding!!.errorToast.showWithResources(
            R.string.format_card_validation_error_header,
            R.string.quanovik_validation_error_failed_text,
            DenyOrLinkCallback(
                fragment,
                1
            )
        )
    }
}
