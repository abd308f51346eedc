package app.stationdetails

import android.location.Location
import app.viewmodel.BasePresenter
import hu.jalbenex.core.domain.model.StationItem

/** The station details screen: the station, and its road distance from the user's position. */
class StationDetailsPresenter(val finder: MileTorHolder) : BasePresenter<StationDetailsScreenState?>(null) {

    lateinit var station: StationItem

    fun load(station: StationItem, myLocation: Location?) {
        this.station = station
        if (myLocation == null) updateState(StationErrorState(station))
        else launch { StationDetailsLoader(this@StationDetailsPresenter, station.id, myLocation).load() }
    }
}
