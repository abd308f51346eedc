/*
 * Holds the station finder's screen state and queries the Places client and the station
 * interactor. The state starts as an empty list-mode state and is replaced through launch and
 * updateState. Suggestions and the picked place live in separate LiveData that the fragment
 * observes, and dispatch writes them. searchStations turns the cached filters into a request, maps
 * service ids to names from the metadata, loads and filters the stations, and emits an empty or
 * loaded state that keeps the current display mode.
 */
package hu.jalbenex.core.ui.miletor

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsManager
import app.api.mapping.ServiceResult
import app.miletor.listeners.AutocompleteCallback
import app.miletor.listeners.EmptyState
import app.miletor.listeners.FailureLogger
import app.miletor.listeners.LoadedState
import app.miletor.listeners.MileTorState
import app.miletor.listeners.PlaceFetchCallback
import app.miletor.listeners.StationFilterHolder
import app.miletor.listeners.SuccessCallbackAdapter
import app.miletor.listeners.applyDisplayMode
import app.ui.toStationItem
import app.miletor.listeners.copyState
import app.viewmodel.BasePresenter
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import hu.jalbenex.core.R
import hu.jalbenex.core.data.network.model.miletor.StationRequestOrigin
import hu.jalbenex.core.data.network.model.miletor.StationsRequest
import kotlinx.coroutines.Job

/**
 * The station finder: finds the stations around an area with the cached filters, and the places
 * that match a search text.
 */
class MileTorViewModel(
    private val context: Context,
    val filterHolder: StationFilterHolder,
    private val analyticsManager: AnalyticsManager,
) : BasePresenter<MileTorState>(EmptyState(DisplayMode.LIST, emptyList())) {

    /**
     * Place results come into dispatch as these actions: a new set of suggestions, or a fetched
     * place.
     */
    sealed class Action
    class PredictionsLoaded(val predictions: List<AutocompletePrediction>) : Action()
    class PlaceFetched(val response: FetchPlaceResponse) : Action()

    /**
     * One Places client per view model, built from the given context.
     */
    private val placesClient = Places.createClient(context)

    var searchJob: Job? = null

    /** The place suggestions of the last search text. */
    val predictions = MutableLiveData<List<AutocompletePrediction>>(emptyList())

    /** The place picked from the suggestions, which the screen moves to. */
    val pickedPlace = MutableLiveData<Place?>()

    fun dispatch(action: Action) {
        when (action) {
            is PredictionsLoaded -> predictions.value = action.predictions
            is PlaceFetched -> {
                // Clearing the suggestions first hides their container on the screen as the place
                // is picked.
                predictions.value = emptyList()
                pickedPlace.value = action.response.place
            }
        }
    }

    suspend fun search(query: String, location: LatLng?) {
        // The location becomes the request's origin, which the Places library uses to measure how
        // far each suggestion is.
        val request = FindAutocompletePredictionsRequest.builder().setQuery(query).setOrigin(location).build()
        placesClient.findAutocompletePredictions(request)
            .addOnSuccessListener { AutocompleteCallback(this, 0).invoke(it) }
            .addOnFailureListener(FailureLogger())
    }

    fun fetchPlace(prediction: AutocompletePrediction) {
        // Only LAT_LNG and NAME are requested, and those are the two fields the fragment reads
        // from the picked place.
        placesClient.fetchPlace(FetchPlaceRequest.newInstance(prediction.placeId, listOf(Place.Field.LAT_LNG, Place.Field.NAME)))
            .addOnSuccessListener(SuccessCallbackAdapter(PlaceFetchCallback(this, 0)))
            .addOnFailureListener(FailureLogger())
    }

    fun toggleDisplayMode() = launch(copyState(this))

    fun resume(resumeState: MileTorDesiredResumeState) = launch(applyDisplayMode(resumeState, this))

    /** Loads the stations around [center] that pass the cached filters; distances count from [origin]. */
    fun searchStations(center: LatLng, origin: LatLng?) = launch {
        val filters = filterHolder.getStationFilters()
        // Null filters give null ids. Otherwise the subtypes of each fuel type, the services and
        // the ids of the chosen options are joined: fuel subtypes [a, b], services [s] and one
        // option o give [a, b, s, o.option.id].
        val filterIds = filters?.let { f ->
            f.fuelTypes.orEmpty().flatMap { it.subTypes } + f.services.orEmpty() + f.options.orEmpty().map { it.option.id }
        }
        // Without the user's position, distances count from the search center.
        val from = origin ?: center
        val request = StationsRequest(
            null, center.latitude, center.longitude, context.resources.getInteger(R.integer.station_finder_limit),
            from.latitude, from.longitude, filterIds, StationRequestOrigin.STATION_FINDER
        )
        // The services by the names that the backend's filter groups give them, as the filter screen shows them
        val serviceNames = (filterHolder.mileTorInteractor.getStationMetadata(false) as? ServiceResult.Response)?.body
            ?.filterGroups?.flatMap { it.options }?.associate { it.id to it.name }.orEmpty()
        val result = filterHolder.mileTorInteractor.getStations(request)
        // Any result other than a Response gives an empty list, which ends as an EmptyState.
        val stations = (result as? ServiceResult.Response)?.body?.stations.orEmpty()
            // A coupon's filter keeps the stations the coupon can be used at.
            .filter { station -> filters?.coupon?.let { station.id in it.sesIds } ?: true }
            .mapIndexed { index, station -> station.toStationItem(index, serviceNames) }
        // The current display mode is carried over, so a new search never switches between map and
        // list.
        val mode = state.displayMode
        updateState(if (stations.isEmpty()) EmptyState(mode, stations) else LoadedState(mode, stations))
    }
}
