/*
 * Collects the fueling overview's views in one lookup: the text, the card radio group with its add
 * button, the name with its change-billing button, the pay and close buttons, and a loading view.
 */
package app.databinding

import android.view.View
import android.widget.Button
import android.widget.RadioGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import hu.jalbenex.core.R

/** The views of layout fragment_fueling_overview. */
class FragmentFuelingOverviewBinding private constructor(
    private val root: View,
    val fuelingText: TextView,
    val cardGroup: RadioGroup,
    val addCard: Button,
    val nameTextView: TextView,
    val changeBillingAddress: Button,
    val payButton: Button,
    val closeButton: Button,
    val loadingView: View,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        /**
         * cardGroup is a RadioGroup, which keeps at most one of its RadioButton children checked
         * at a time.
         */
        fun bind(root: View) = FragmentFuelingOverviewBinding(
            root,
            root.findViewById(R.id.fuelingText),
            root.findViewById(R.id.cardGroup),
            root.findViewById(R.id.addCard),
            root.findViewById(R.id.nameTextView),
            root.findViewById(R.id.changeBillingAddress),
            root.findViewById(R.id.payButton),
            root.findViewById(R.id.closeButton),
            root.findViewById(R.id.loadingView),
        )
    }
}
