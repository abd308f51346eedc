/*
 * Runs the station finder screen. onViewCreated wires the three list adapters, the search input
 * and the buttons, and observes the view model's predictions and picked place. It also applies and
 * removes a stored resume mode, shows the filter badges and can start a first search. Each state
 * the view model emits reaches render, which refills the station list and rebuilds the map's
 * cluster items and markerMap from it. Every station search goes through searchArea. map and
 * clusterManager start null and are not set in onViewCreated itself, so each use checks them
 * first. Taps on stations, pins, clusters, suggestions and filter badges either navigate, move the
 * camera or search again.
 */
package hu.jalbenex.core.ui.miletor

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsManager
import app.auth.LocationTracker
import app.auth.PermissionRequester
import app.miletor.listeners.ContextMenuClickListener
import app.miletor.listeners.EmptyState
import app.miletor.listeners.MapInitCallback
import app.miletor.listeners.MileTorOrPromotionsFactory
import app.miletor.listeners.MileTorSetupFactory
import app.miletor.listeners.MileTorState
import app.miletor.listeners.SearchTextWatcher
import app.offers.ui.FilterableListener
import app.offers.ui.PredictionClickListener
import app.offers.ui.PredictionMatcher
import app.offers.ui.StationClickListener
import app.offers.ui.StationItemDelegate
import app.offers.ui.StationItemMatcher
import app.viewmodel.BasePresenter
import base.BaseFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import extensions.appComponent
import hu.jalbenex.core.R
import hu.jalbenex.core.databinding.FragmentMileTorBinding
import hu.jalbenex.core.domain.model.StationClusterItem
import hu.jalbenex.core.domain.model.StationItem
import hu.jalbenex.core.domain.model.stationfinderfilter.MileTorFilterable
import hu.jalbenex.core.domain.model.stationfinderfilter.MileTorFilterOption

/**
 * The station finder: the stations around the user or a searched place, on the map or as a list,
 * with the active filters as badges.
 */
class MileTorFragment : BaseFragment<FragmentMileTorBinding, MileTorState>(FragmentMileTorBinding::bind),
    ClusterManager.OnClusterItemClickListener<StationClusterItem>,
    ClusterManager.OnClusterClickListener<StationClusterItem>,
    StationClickListener, PredictionClickListener, FilterableListener {

    override val layoutId = R.layout.fragment_mile_tor

    /**
     * While this is null, searchArea skips the camera target, onPlacePicked searches at once,
     * onClusterClick returns false and enableMyLocationOnMap does nothing.
     */
    var map: GoogleMap? = null
    /**
     * While this is null, render still refills markerMap but places no pins on the map.
     */
    var clusterManager: ClusterManager<StationClusterItem>? = null
    /**
     * Created by enableMyLocationOnMap and dropped in onDestroyView; its lastLocation is the
     * distance origin of searches and the position handed to the details screen.
     */
    var locationTracker: LocationTracker? = null
    val permissionRequester = PermissionRequester(this)

    /** The map's pins, each with its station. */
    val markerMap = LinkedHashMap<StationClusterItem, StationItem>()

    var filterDistanceDirty = true
    /**
     * Set with pendingArea by onPlacePicked, so the search of the picked place can follow the
     * camera move.
     */
    var pendingAreaSearch = false
    var pendingArea: LatLng? = null
    /**
     * Set before each camera move the fragment makes itself: a picked place, the user's location
     * or a cluster zoom.
     */
    var cameraMovedByCode = false
    var locationEnabled = false
    var initialCameraSet = false
    /**
     * True only while onPlacePicked writes the place name into the search input.
     */
    var textChangeSuppressed = false

    val analytics: AnalyticsManager get() = appComponent().analyticsManager
    val searchThisArea: View get() = binding.searchThisArea

    // Built here until its factory (FragmentActionFactory kind 0) comes into the build.
    private val stationAdapter = ListDelegationAdapter<List<Any>>(
        adapterDelegate<StationItem, Any>(R.layout.item_station, StationItemMatcher) { StationItemDelegate(this@MileTorFragment)(this) }
    )
    @Suppress("UNCHECKED_CAST")
    private val filterAdapter = MileTorOrPromotionsFactory(this, 0).invoke() as ListDelegationAdapter<List<Any>>
    @Suppress("UNCHECKED_CAST")
    private val predictionAdapter = MileTorSetupFactory(this).invoke() as ListDelegationAdapter<List<Any>>

    /**
     * ViewModelProvider keeps one MileTorViewModel per fragment, so every call here and in the
     * listeners returns the same instance.
     */
    fun viewModel(): MileTorViewModel =
        ViewModelProvider(this, appComponent().viewModelFactory())[MileTorViewModel::class.java]

    override fun createPresenter(): BasePresenter<MileTorState> = viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.stationList.adapter = stationAdapter
        binding.filterBadges.adapter = filterAdapter
        binding.predictionsContainer.adapter = predictionAdapter
        binding.searchInput.addTextChangedListener(SearchTextWatcher(this))
        binding.filterButton.setOnClickListener(ContextMenuClickListener(this, 0))
        // The view model flips the mode in its state; render then swaps the map and the list.
        binding.displayModeButton.setOnClickListener { viewModel().toggleDisplayMode() }
        binding.searchThisArea.setOnClickListener { searchArea(null) }
        val vm = viewModel()
        // An empty suggestion list hides the suggestion container, and any other list shows it.
        vm.predictions.observe(viewLifecycleOwner) { predictions ->
            predictionAdapter.setItems(predictions)
            predictionAdapter.notifyDataSetChanged()
            binding.predictionsContainer.visibility = if (predictions.isEmpty()) View.GONE else View.VISIBLE
        }
        // A null place is ignored; otherwise the name and position of the picked place drive
        // onPlacePicked.
        vm.pickedPlace.observe(viewLifecycleOwner) { place -> place?.let { onPlacePicked(it.name, it.latLng) } }
        // A prefilter saved on the home tab asks for the list or the map once.
        val preferences = appComponent().secureStorage.getPreferences()
        if (preferences.contains(KEY_DESIRED_RESUME_STATE)) {
            // The stored int indexes MileTorDesiredResumeState.entries, so 0 means MAP and 1 means
            // LIST.
            vm.resume(MileTorDesiredResumeState.entries[preferences.getInt(KEY_DESIRED_RESUME_STATE, 0)])
            preferences.edit().remove(KEY_DESIRED_RESUME_STATE).apply()
        }
        // The badges come from the cached filters before any search result arrives.
        showFilterBadges()
        // The map searches once it has loaded; without one the list searches now.
        if (map == null) searchArea(null)
        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(MapInitCallback(this))
    }

    /**
     * Every state replaces the list rows and the map pins as a whole with viewState.extra. For
     * example, a LIST state with three stations shows three rows and hides the map. The cluster
     * manager, if there is one, gets the same three stations as pins.
     */
    override fun render(viewState: MileTorState) {
        stationAdapter.setItems(viewState.extra)
        stationAdapter.notifyDataSetChanged()
        val list = viewState.displayMode == DisplayMode.LIST
        binding.stationList.visibility = if (list) View.VISIBLE else View.GONE
        binding.map.visibility = if (list) View.GONE else View.VISIBLE
        // The empty view shows only in list mode and only for an EmptyState; in map mode the empty
        // map stands alone.
        binding.emptyView.visibility = if (list && viewState is EmptyState) View.VISIBLE else View.GONE
        // The button names the mode it switches to: in the list it offers the map, and on the map
        // it offers the list.
        binding.displayModeButton.setText(if (list) R.string.station_finder_show_map else R.string.station_finder_show_list)
        // markerMap is cleared first, so a pin tap can only find a station of the current state.
        markerMap.clear()
        viewState.extra.forEach { markerMap[StationClusterItem(it.id, it.name, LatLng(it.latitude, it.longitude), R.drawable.ic_station_marker)] = it }
        clusterManager?.apply {
            // Clearing before adding keeps the pins of earlier states off the map; cluster() then
            // redraws the groups.
            clearItems()
            addItems(markerMap.keys)
            cluster()
        }
    }

    /** Searches the stations around [area], or around the camera, the user or the initial place. */
    fun searchArea(area: LatLng?) {
        // The "search this area" button hides because this search covers the area.
        binding.searchThisArea.visibility = View.GONE
        val origin = locationTracker?.lastLocation?.let { LatLng(it.latitude, it.longitude) }
        // The center is taken in this order: the given area, the camera target, the user's last
        // fix, then the initial location. For example, with no area and no map but a fix, the
        // search is centered on the user.
        val center = area ?: map?.cameraPosition?.target ?: origin ?: initialLocation()
        // The origin goes in separately, so distances count from the user even when the center is
        // a searched place; without a fix it stays null.
        viewModel().searchStations(center, origin)
    }

    private fun initialLocation(): LatLng =
        getString(R.string.initial_location).split(",").let { LatLng(it[0].toDouble(), it[1].toDouble()) }

    private fun onPlacePicked(name: String, latLng: LatLng) {
        textChangeSuppressed = true
        binding.searchInput.setText(name)
        textChangeSuppressed = false
        // The suggestions hide once a place is chosen.
        binding.predictionsContainer.visibility = View.GONE
        val googleMap = map
        if (googleMap == null) {
            searchArea(latLng)
        } else {
            // The camera's idle runs the search of the area.
            pendingArea = latLng
            // Without a map there is no camera idle to wait for, so the branch above searches
            // right away.
            pendingAreaSearch = true
            cameraMovedByCode = true
            googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(buildCamera(latLng, null)))
        }
    }

    private fun showFilterBadges() {
        // Null filters or null options give an empty list, which hides the badge strip.
        val options = viewModel().filterHolder.getStationFilters()?.options.orEmpty()
        filterAdapter.setItems(options)
        filterAdapter.notifyDataSetChanged()
        binding.filterBadges.visibility = if (options.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * This is true once the tracker exists and has had at least one fix.
     */
    fun isLocationReady(): Boolean = locationTracker?.lastLocation != null

    fun moveToMyLocation(googleMap: GoogleMap) {
        // Without a fix the camera stays where it is.
        val location = locationTracker?.lastLocation ?: return
        cameraMovedByCode = true
        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(buildCamera(LatLng(location.latitude, location.longitude), null)))
    }

    fun buildCamera(latLng: LatLng, zoom: Float?): CameraPosition =
        CameraPosition.Builder().target(latLng).zoom(zoom ?: DEFAULT_ZOOM).build()

    /** Shows the user on the map and follows the location fixes. */
    fun enableMyLocationOnMap() {
        val googleMap = map ?: return
        // One tracker is made per view and reused on later calls; a new view makes its own after
        // onDestroyView drops the old one.
        if (locationTracker == null) {
            locationTracker = LocationTracker(requireContext(), googleMap, app.miletor.listeners.LocationUpdateCallback(this))
        }
        locationTracker?.startLocationUpdates()
    }

    /** The fixes stop with the view whose map they follow; the next view's map starts its own tracker. */
    override fun onDestroyView() {
        locationTracker?.stopLocationUpdates()
        locationTracker = null
        super.onDestroyView()
    }

    fun onFineLocationDenied() {
        binding.locationPanel.visibility = View.VISIBLE
    }

    override fun onStationClick(station: StationItem) {
        val myPosition = locationTracker?.lastLocation
        // The station and the last fix go to the details screen under "stationItem" and
        // "myPosition"; the fix may be null.
        findNavController().navigate(R.id.action_station_finder_to_details, bundleOf("stationItem" to station, "myPosition" to myPosition))
    }

    override fun onPredictionClick(prediction: AutocompletePrediction) = viewModel().fetchPlace(prediction)

    /** A filter badge's clear icon drops that filter and searches again. */
    override fun onFilterableClick(filterable: MileTorFilterable) {
        val filters = viewModel().filterHolder.getStationFilters() ?: return
        // The options list is rebuilt without the tapped one, matched by equality, and null
        // options stay null. For example, badges A, B, C with B tapped leave A and C, and a new
        // search starts.
        filters.options = filters.options?.let { ArrayList(it.filter { option: MileTorFilterOption -> option != filterable }) }
        showFilterBadges()
        searchArea(null)
    }

    override fun onClusterItemClick(item: StationClusterItem): Boolean {
        // A pin missing from markerMap does nothing; returning true marks the tap as handled.
        markerMap[item]?.let(::onStationClick)
        return true
    }

    override fun onClusterClick(cluster: Cluster<StationClusterItem>): Boolean {
        val googleMap = map ?: return false
        cameraMovedByCode = true
        // The camera zooms two levels closer at the cluster's position, so a cluster seen at zoom
        // 12 opens at 14.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(cluster.position, googleMap.cameraPosition.zoom + 2))
        return true
    }

    private companion object {
        const val DEFAULT_ZOOM = 12f
        const val KEY_DESIRED_RESUME_STATE = "KEY_DESIRED_RESUME_STATE"
    }
}
