/*
 * All content comes from the argument at view creation: the config enum supplies both string
 * resources, and the flag sets the close button's visibility; nothing is loaded or observed.
 */
package hu.jalbenex.core.ui.pap.selectfuelamount.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.ui.BaseFragment
import hu.jalbenex.core.R

/** Explains a fuel amount option ("data": [FuelAmountOptionDetailData]); its close button goes back. */
class FuelAmountOptionDetailFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_fuel_amount_option_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Required: requireArguments throws without a bundle, and the cast throws if "data" is
        // missing or of another type.
        val data = requireArguments().getSerializable("data") as FuelAmountOptionDetailData
        view.findViewById<TextView>(R.id.fuelAmountOptionDetailTitle).setText(data.screenConfig.title)
        view.findViewById<TextView>(R.id.fuelAmountOptionDetailText).setText(data.screenConfig.text)
        view.findViewById<View>(R.id.fuelAmountOptionDetailClose).apply {
            // A hidden button keeps its listener but cannot be tapped.
            isVisible = data.showCloseButton
            setOnClickListener { findNavController().popBackStack() }
        }
    }
}
