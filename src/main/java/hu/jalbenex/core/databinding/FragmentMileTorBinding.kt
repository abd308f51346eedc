/*
 * Binds the station-finder screen. bind takes the inflated root and finds the search field, filter
 * and display-mode controls, filter badges, prediction list, map, station list, empty view,
 * location panel, search-this-area control and floating button under it by id. Most are held as
 * plain View, so any layout widget fits as long as the ids stay.
 */
package hu.jalbenex.core.databinding

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import hu.jalbenex.core.R

/** The views of layout fragment_mile_tor. */
class FragmentMileTorBinding private constructor(
    private val root: View,
    val searchInput: EditText,
    val filterButton: View,
    val displayModeButton: TextView,
    val filterBadges: RecyclerView,
    val predictionsContainer: RecyclerView,
    val map: View,
    val stationList: RecyclerView,
    val emptyView: View,
    val locationPanel: View,
    val searchThisArea: View,
    val fab: View,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        /**
         * Each argument is found by the id matching its field name, in the constructor's order.
         */
        fun bind(root: View) = FragmentMileTorBinding(
            root,
            root.findViewById(R.id.searchInput),
            root.findViewById(R.id.filterButton),
            root.findViewById(R.id.displayModeButton),
            root.findViewById(R.id.filterBadges),
            root.findViewById(R.id.predictionsContainer),
            root.findViewById(R.id.map),
            root.findViewById(R.id.stationList),
            root.findViewById(R.id.emptyView),
            root.findViewById(R.id.locationPanel),
            root.findViewById(R.id.searchThisArea),
            root.findViewById(R.id.fab),
        )
    }
}
