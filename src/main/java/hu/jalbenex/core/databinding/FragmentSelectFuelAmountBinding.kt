/*
 * Binds the fuel-amount screen: bind finds the title, the container of amount choices, the custom
 * amount input and the continue button under the inflated root by id.
 */
package hu.jalbenex.core.databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.pap.selectfuelamount.AmountInputView

/** The views of layout fragment_select_fuel_amount. */
class FragmentSelectFuelAmountBinding private constructor(
    private val root: View,
    val selectFuelAmountTitle: TextView,
    val fuelAmounts: LinearLayout,
    val amountInput: AmountInputView,
    val continueButton: Button,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        /**
         * Arguments follow the constructor's field order, two per line.
         */
        fun bind(root: View) = FragmentSelectFuelAmountBinding(
            root, root.findViewById(R.id.selectFuelAmountTitle), root.findViewById(R.id.fuelAmounts),
            root.findViewById(R.id.amountInput), root.findViewById(R.id.continueButton),
        )
    }
}
