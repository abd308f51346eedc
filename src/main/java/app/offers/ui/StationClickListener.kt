/*
 * Callback receiving the StationItem of a clicked station row.
 */
package app.offers.ui

import hu.jalbenex.core.domain.model.StationItem

interface StationClickListener {
    fun onStationClick(station: StationItem)
}
