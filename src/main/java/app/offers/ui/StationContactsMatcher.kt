/*
 * Matches adapter items that are StationInfoContacts; list and index are ignored.
 */
package app.offers.ui

import hu.jalbenex.core.domain.model.StationInfoContacts

object StationContactsMatcher : Function3<Any, List<Any>, Int, Boolean> {
	override fun invoke(item: Any, list: List<Any>, i: Int): Boolean = item is StationInfoContacts
}
