package app.miletor.listeners

import com.google.android.libraries.places.api.net.FetchPlaceResponse
import hu.jalbenex.core.ui.miletor.MileTorViewModel
import app.rewards2.TabItem

/**
 * Shared callback: kind 0 dispatches a fetched place to the view model,
 * any other kind tells whether a tab item carries the given action.
 */
internal class PlaceFetchCallback(
    private val target: Any?,
    private val kind: Int
) : (Any?) -> Any {

    override fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> {
                // With kind 0 the value must be a FetchPlaceResponse and the target a
                // MileTorViewModel, or these casts throw ClassCastException.
                val response = value as FetchPlaceResponse
                (target as MileTorViewModel).dispatch(MileTorViewModel.PlaceFetched(response))
                Unit
            }
            else -> {
                val tabItem = value as TabItem
                // True only when the item's action equals the target function.
                tabItem.factory == (target as () -> Any?)
            }
        }
    }
}
