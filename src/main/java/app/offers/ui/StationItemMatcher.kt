/*
 * Matches adapter items that are StationItem; list and position are ignored.
 */
package app.offers.ui

import hu.jalbenex.core.domain.model.StationItem

object StationItemMatcher : Function3<Any, List<Any>, Int, Boolean> {
	override fun invoke(item: Any, items: List<Any>, position: Int): Boolean = item is StationItem
}
