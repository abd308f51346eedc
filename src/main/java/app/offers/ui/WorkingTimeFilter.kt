/*
 * Adapter match check: true only for StationInfoWorkingTime items, false for null; list and index
 * are ignored.
 */
package app.offers.ui

import hu.jalbenex.core.domain.model.StationInfoWorkingTime

object WorkingTimeFilter : (Any?, List<Any?>, Int) -> Boolean {
    override fun invoke(any: Any?, items: List<Any?>, index: Int): Boolean {
        return any is StationInfoWorkingTime
    }
}
