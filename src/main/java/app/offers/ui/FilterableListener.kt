/*
 * Receives the MileTorFilterable passed when a filterable is clicked.
 */
package app.offers.ui

import hu.jalbenex.core.domain.model.stationfinderfilter.MileTorFilterable

interface FilterableListener {
    fun onFilterableClick(filterable: MileTorFilterable)
}
