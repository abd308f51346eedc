package app.databinding

import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import hu.jalbenex.core.R

/**
 * The views of layout fragment_select_fuel_amount_options. Its two options are one radio pair:
 * optionButton is also secondOption and otherOptionButton firstOption, so the two click listeners
 * that check one and clear the other serve both directions.
 */
class TransactionOwner private constructor(
    private val root: View,
    val selectFuelAmountOptionsTitle: TextView,
    val optionButton: CompoundButton,
    val otherOptionButton: CompoundButton,
    val amountOptions: LinearLayout,
    val otherAmountButton: Button,
    val continueButton: Button,
    val closeButton: View,
) : ViewBinding {
    val firstOption: CompoundButton get() = otherOptionButton
    val secondOption: CompoundButton get() = optionButton

    override fun getRoot(): View = root

    companion object {
        fun bind(root: View) = TransactionOwner(
            root, root.findViewById(R.id.selectFuelAmountOptionsTitle), root.findViewById(R.id.optionButton),
            root.findViewById(R.id.otherOptionButton), root.findViewById(R.id.amountOptions),
            root.findViewById(R.id.otherAmountButton), root.findViewById(R.id.optionsContinueButton), root.findViewById(R.id.optionsCloseButton),
        )
    }
}
