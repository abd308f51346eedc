/*
 * Loads the on-route distances for a station. It first publishes a loading state, then runs
 * StationDistanceFetcher on IoDispatcher, and finally publishes either a loaded state with the
 * mapped body or an error state.
 */
package app.stationdetails

import android.location.Location
import app.api.mapping.ServiceResult
import app.viewmodel.IoDispatcher
import kotlinx.coroutines.withContext

class StationDetailsLoader(
    private val presenter: StationDetailsPresenter,
    private val stationCode: String,
    private val myLocation: Location
) {
    suspend fun load() {
        val stationItem = presenter.station
        presenter.updateState(StationLoadingState(stationItem))

        val result = withContext(IoDispatcher) {
            StationDistanceFetcher(presenter.finder, myLocation, stationCode)()
        }
        // A Response with a null body is treated like any non-Response result, and both yield
        // StationErrorState.
        val state = when (result) {
            is ServiceResult.Response -> {
                result.body?.let {
                    StationLoadedState(presenter.station, it)
                } ?: StationErrorState(presenter.station)
            }
            else -> StationErrorState(presenter.station)
        }

        presenter.updateState(state)
    }
}
