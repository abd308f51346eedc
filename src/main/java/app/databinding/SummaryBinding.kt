/*
 * Binds the summary screen: a content container with its title, a details button with a details
 * container and text, a problem button and an error toast.
 */
package app.databinding

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.common.CoreToast

/** The views of layout fragment_summary. */
class SummaryBinding private constructor(
    private val root: View,
    val contentContainer: ViewGroup,
    val summaryTitle: TextView,
    val detailsButton: Button,
    val detailsContainer: View,
    val detailsText: TextView,
    val problemButton: Button,
    val errorToast: CoreToast,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        /**
         * Each of the seven ids is found once under root. The constructor is private, so this is
         * the only way to build one.
         */
        fun bind(root: View) = SummaryBinding(
            root,
            root.findViewById(R.id.contentContainer),
            root.findViewById(R.id.summaryTitle),
            root.findViewById(R.id.detailsButton),
            root.findViewById(R.id.detailsContainer),
            root.findViewById(R.id.detailsText),
            root.findViewById(R.id.problemButton),
            root.findViewById(R.id.errorToast),
        )
    }
}
