/*
 * Accepts an adapter item only when it is a StationItem, ignoring the list and position.
 */
package app.station.list

import hu.jalbenex.core.domain.model.StationItem

internal object StationItemFilter : Function3<Any, List<Any?>, Int, Boolean> {
    override fun invoke(item: Any, items: List<Any?>, position: Int): Boolean {
        return item is StationItem
    }
}
