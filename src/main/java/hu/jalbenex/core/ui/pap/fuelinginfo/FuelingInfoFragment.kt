/*
 * Shows the authorised fueling's pump, station and amount from the FuelingInfoData argument, and
 * moves on to the summary when continue is tapped.
 */
package hu.jalbenex.core.ui.pap.fuelinginfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.pap.fuelinginfo.FuelingInfoData

/** Shown once the payment is authorised: the pump is reserved and fueling may start; then the fueling's summary. */
class FuelingInfoFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_fueling_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The argument is read under the key "fuelingInfoData" and cast without a check, so the
        // screen needs it to be present.
        val data = requireArguments().getSerializable("fuelingInfoData") as FuelingInfoData
        view.findViewById<TextView>(R.id.fuelingInfoText).text =
            getString(R.string.fueling_info_text, data.pumpNumber, data.stationName, data.amount / 100)
        view.findViewById<View>(R.id.fuelingInfoContinue).setOnClickListener {
            findNavController().navigate(R.id.action_fuelingInfo_to_summary)
        }
    }
}
