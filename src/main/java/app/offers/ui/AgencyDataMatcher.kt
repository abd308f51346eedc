/*
 * Matches adapter items that are AgencyData, ignoring the list and position arguments.
 */
package app.offers.ui

import hu.jalbenex.core.domain.model.dashboard.AgencyData

object AgencyDataMatcher : Function3<Any, List<Any>, Int, Boolean> {
	override fun invoke(item: Any, items: List<Any>, position: Int): Boolean = item is AgencyData
}
