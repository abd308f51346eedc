/*
 * Adapter match check for rows that MileTorItemBinder can bind; the list and position arguments
 * are not used.
 */
package app.offers.ui

import hu.jalbenex.core.domain.model.stationfinderfilter.MileTorFilterable

/**
 * Matches any MileTorFilterable; null gives false.
 */
object MileTorFilter : (Any?, List<Any?>, Int) -> Boolean {
    override fun invoke(item: Any?, all: List<Any?>, position: Int): Boolean {
        return item is MileTorFilterable
    }
}
