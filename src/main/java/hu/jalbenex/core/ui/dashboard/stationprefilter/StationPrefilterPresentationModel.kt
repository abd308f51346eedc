package hu.jalbenex.core.ui.dashboard.stationprefilter

import java.io.Serializable

/** One station-finder filter value that the dashboard's prefilter offers. */
data class PreFilterItemPresentationModel(val filterId: String?, val icon: String?, val id: String) : Serializable

/** The prefilter values the member chooses from, under their title. */
data class StationPrefilterPresentationModel(val title: String?, val items: List<PreFilterItemPresentationModel>) : Serializable
