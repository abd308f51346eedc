package app.tierdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.TierLevel

/**
 * One page of the tier overview: the tier of its "TIER_LEVEL" argument, or only that it is still
 * to be reached when "IS_HIDDEN" is set.
 */
open class TierDetailsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val tier = args.getSerializable("TIER_LEVEL") as TierLevel
        return inflater.inflate(R.layout.fragment_tier_details, container, false).apply {
            findViewById<TextView>(R.id.tierDetailsText).text =
                if (args.getBoolean("IS_HIDDEN")) getString(R.string.tier_details_hidden)
                else getString(R.string.tier_details_level, tier.getName(requireContext()))
        }
    }
}
