/*
 * Finds the station details layout's views by id once, through bind, and keeps them as properties
 * so callers can read them directly.
 */
package views

import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.common.MolTabLayout

/** The views of layout fragment_station_details. */
class StationDetailsState private constructor(
    val root: View,
    @JvmField val detailsView: StationDetailsView?,
    val name: TextView,
    val address: TextView,
    val distance: TextView,
    val navigate: View,
    val tabs: MolTabLayout,
    val pages: ViewPager2,
) {
    companion object {
        /**
         * root must be the inflated station details layout; only detailsView is declared nullable.
         */
        fun bind(root: View) = StationDetailsState(
            root,
            root.findViewById(R.id.detailsView),
            root.findViewById(R.id.stationName),
            root.findViewById(R.id.stationAddress),
            root.findViewById(R.id.routeDistance),
            root.findViewById(R.id.navigate),
            root.findViewById(R.id.detailsTabs),
            root.findViewById(R.id.detailsPages),
        )
    }
}
