/*
 * Builds the station filter screen from StationMetadata. Each metadata emission rebuilds the
 * layout with a title per group and a check box per option. Options already in the saved filters
 * start checked. checkBoxes keeps each option with its box. On apply, the checked options become
 * new StationFilters that keep the saved coupon; they are stored through the view model, and the
 * screen pops back.
 */
package hu.jalbenex.core.ui.miletor.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.miletor.StationClickListener
import extensions.appComponent
import hu.jalbenex.core.R
import hu.jalbenex.core.data.network.model.miletor.IdNamePair
import hu.jalbenex.core.data.network.model.miletor.StationMetadata
import hu.jalbenex.core.domain.model.stationfinderfilter.MileTorFilterOption
import hu.jalbenex.core.domain.model.stationfinderfilter.StationFilters

/** The station filters: a check box for each option of each filter group the backend offers. */
class MileTorFilterFragment : Fragment() {

    @JvmField
    var stationMetadata: StationMetadata? = null

    /**
     * Insertion order keeps the options in the order the groups list them.
     */
    private val checkBoxes = LinkedHashMap<IdNamePair, CheckBox>()

    private val viewModel: MileTorFilterViewModel by lazy {
        ViewModelProvider(this, appComponent().viewModelFactory())[MileTorFilterViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_mile_tor_filter, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val groups = view.findViewById<LinearLayout>(R.id.filterGroups)
        viewModel.metadata.observe(viewLifecycleOwner) { metadata ->
            stationMetadata = metadata
            // Clearing the views and the map together keeps a new emission from showing boxes
            // twice.
            groups.removeAllViews()
            checkBoxes.clear()
            // Options are compared by equality, so a box starts checked when an equal IdNamePair
            // is saved.
            val chosen = viewModel.filters?.options.orEmpty().map { it.option }
            // Null metadata or null groups leave the screen empty.
            metadata?.filterGroups?.forEach { group ->
                groups.addView(TextView(requireContext()).apply { text = group.name })
                group.options.forEach { option ->
                    val box = CheckBox(requireContext()).apply {
                        text = option.name
                        isChecked = option in chosen
                    }
                    checkBoxes[option] = box
                    groups.addView(box)
                }
            }
        }
        view.findViewById<View>(R.id.applyFilters).setOnClickListener {
            stationMetadata?.let { metadata ->
                val options = checkBoxes.filterValues { it.isChecked }.keys.map { MileTorFilterOption(it) }
                // Only the options and the saved coupon go into the new StationFilters; the chosen
                // options replace the old ones.
                applyFilters(metadata, StationFilters(options = ArrayList(options), coupon = viewModel.filters?.coupon))
            }
        }
        view.findViewById<View>(R.id.clearFilters).setOnClickListener(StationClickListener(this, 0))
        // The load starts after the observer is attached, so its result reaches the layout.
        viewModel.load()
    }

    /** Stores [filters] for the station finder and goes back to it. */
    fun applyFilters(metadata: StationMetadata, filters: StationFilters) {
        stationMetadata = metadata
        viewModel.saveFilters(filters)
        findNavController().popBackStack()
    }
}
