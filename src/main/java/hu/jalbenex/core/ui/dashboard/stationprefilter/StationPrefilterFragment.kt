/*
 * Lists the values of one prefilter as tappable text rows, built in code under the model's title.
 * Tapping a row replaces the station finder's cached filters with that single value and then opens
 * the stations tab.
 */
package hu.jalbenex.core.ui.dashboard.stationprefilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import app.auth.StringResources
import app.ui.BaseFragment
import component.stationFilterHolder
import extensions.appComponent
import extensions.navigateTo
import hu.jalbenex.core.R
import hu.jalbenex.core.data.network.model.miletor.IdNamePair
import hu.jalbenex.core.domain.model.stationfinderfilter.MileTorFilterOption
import hu.jalbenex.core.domain.model.stationfinderfilter.StationFilters

/**
 * The values of a home-tab prefilter (argument "presentationModel") under its title: the one
 * tapped becomes the station finder's filter, and the stations tab opens with it.
 */
class StationPrefilterFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_station_prefilter, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the arguments or the serializable model are missing.
        val model = requireArguments().getSerializable("presentationModel") as StationPrefilterPresentationModel
        view.findViewById<TextView>(R.id.stationPrefilterTitle).text = model.title
        val values = view.findViewById<LinearLayout>(R.id.stationPrefilterValues)
        model.items.forEach { item ->
            val name = StringResources.getStringByName(requireContext(), item.id, false)
            values.addView(TextView(requireContext()).apply {
                text = name
                // The padding is in pixels: 24 above and 24 below each row.
                setPadding(0, 24, 0, 24)
                setOnClickListener { pick(item, name) }
            })
        }
    }

    private fun pick(item: PreFilterItemPresentationModel, name: String) {
        // Any earlier cached filters are replaced; a null filterId is stored as an empty id.
        appComponent().stationFilterHolder.stationFilterDataSource.cachedFilters =
            StationFilters(options = arrayListOf(MileTorFilterOption(IdNamePair(item.filterId.orEmpty(), name))))
        // This prefilter screen leaves the back stack before the stations tab is opened.
        findNavController().popBackStack()
        navigateTo(R.id.navigation_station_finder)
    }
}
