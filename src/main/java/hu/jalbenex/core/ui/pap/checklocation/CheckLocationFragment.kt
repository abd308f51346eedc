/*
 * Finds the station at the member's position. Once fine location is granted it shows a loading
 * state, listens to the GPS provider until the first fix, and hands the fix's coordinates to
 * CheckLocationViewModel. The resulting StationDataState comes back through render as a status
 * text, a retry button and one row per station. Without the permission it opens the location
 * services screen first. The GPS wait shares stopGps with the cancellation, showScreen and destroy
 * paths, so whichever ends the wait first stops both the updates and the timeout. Accepting a row
 * opens pump selection for that station's id; close opens the quit dialog.
 */
package hu.jalbenex.core.ui.pap.checklocation

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.dashboard.DelegatedActionLambda
import app.ui.adapter.CompositeAdapter
import app.ui.adapter.ItemViewType
import app.viewmodel.BasePresenter
import base.BaseFragment
import databinding.CheckLocationBinding
import extensions.appComponent
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.ScreenName
import hu.jalbenex.core.domain.model.StationItem
import hu.jalbenex.core.domain.model.pap.AuthenticationSource
import hu.jalbenex.core.ui.pap.quitfueling.QuitFuelingDialogData
import hu.jalbenex.core.ui.pap.quitfueling.QuitFuelingScreenConfig
import hu.jalbenex.core.ui.pap.scanpumpqrcode.ScanPumpQrCodeScreenConfig
import hu.jalbenex.core.ui.permission.LocationServicesFragment
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import pap.nav.ActionCheckLocationBackToScanPumpQrCode
import pap.nav.ActionCheckLocationToPumpSelection
import pap.nav.ActionCheckLocationToQuitFuelingDialog
import pap.nav.CheckLocationResultListener
import pap.nav.GpsSignalTimeout
import pap.nav.StationDataError
import pap.nav.StationDataLoading
import pap.nav.StationDataReady
import pap.nav.StationDataState
import kotlin.coroutines.resume

/**
 * Finds the pay-at-pump station the member stands at: with the location allowed it waits for a
 * GPS fix ([GpsSignalTimeout] gives up after 10 s and goes back to the QR scan), then asks the
 * backend for the nearest station, which the member accepts to pick a pump there.
 */
class CheckLocationFragment : BaseFragment<CheckLocationBinding, StationDataState>(CheckLocationBinding::bind) {

    /** Takes the station whose row the member tapped. */
    fun interface AcceptListener {
        fun onAccept(station: StationItem)
    }

    override val layoutId = R.layout.check_location

    /**
     * Tapping a row passes its StationItem here, and only the station id goes on to pump
     * selection.
     */
    private val acceptListener = AcceptListener { station ->
        findNavController().navigate(ActionCheckLocationToPumpSelection(station.id))
    }

    /** The nearby stations, one row each (DelegatedActionLambda kind 2). */
    private val rows = CompositeAdapter(ItemViewType(R.layout.item_check_location, { item, _, _ -> item is StationItem }, DelegatedActionLambda(acceptListener, 2)))

    /**
     * Set on the first onViewCreated, so the automatic check runs once per fragment instance. A
     * view rebuilt after returning from another screen does not search again; only retry does.
     */
    private var started = false
    /**
     * Ends the current GPS wait by cancelling the timeout, removing the listener and clearing
     * itself, so a second call does nothing. It is null while no wait is running.
     */
    private var stopGps: (() -> Unit)? = null

    private val viewModel: CheckLocationViewModel
        get() = ViewModelProvider(this, appComponent().viewModelFactory())[CheckLocationViewModel::class.java]

    override fun createPresenter(): BasePresenter<StationDataState> = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentResultListener(LocationServicesFragment.REQUEST_KEY, CheckLocationResultListener(this))
        binding.stations.adapter = rows
        binding.retry.setOnClickListener { lifecycleScope.launch { checkLocation() } }
        binding.close.setOnClickListener {
            val data = QuitFuelingDialogData(QuitFuelingScreenConfig.BEFORE_PAYMENT, authenticationSource = AuthenticationSource.PAYMENT_FLOW, screenName = ScreenName.PAP_CHECK_LOCATION)
            findNavController().navigate(ActionCheckLocationToQuitFuelingDialog(data))
        }
        if (!started) {
            started = true
            lifecycleScope.launch { checkLocation() }
        }
    }

    override fun render(viewState: StationDataState) {
        // Only StationDataReady carries stations; every other state renders an empty list.
        val stations = (viewState as? StationDataReady)?.stationList.orEmpty()
        binding.status.setText(
            when {
                viewState is StationDataLoading -> R.string.check_location_searching
                viewState is StationDataError -> R.string.check_location_error
                stations.isEmpty() -> R.string.check_location_no_station
                else -> R.string.check_location_found
            }
        )
        rows.items = stations
        rows.notifyDataSetChanged()
        // Retry shows only once the search has ended with nothing to pick, that is after an error
        // or when no stations were found.
        binding.retry.visibility = if (viewState is StationDataLoading || stations.isNotEmpty()) View.GONE else View.VISIBLE
    }

    /** Asks for the location when it isn't allowed; otherwise finds the station at the next GPS fix. */
    suspend fun checkLocation() {
        // A detached fragment has no context, so the check is dropped.
        val context = context ?: return
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Without permission nothing is loaded here. The location services screen takes over,
            // and its result comes back through the REQUEST_KEY listener set in onViewCreated.
            findNavController().navigate(R.id.action_checkLocation_to_locationServices)
            return
        }
        // Loading is set before the wait, so the status reads searching and retry stays hidden
        // until a fix arrives.
        presenter.updateState(StationDataLoading)
        val location = awaitGpsFix(context.getSystemService(LocationManager::class.java))
        viewModel.searchNearby(location.latitude, location.longitude)
    }

    /** Waits for a GPS fix while the timeout runs; the timeout leaves the screen. */
    private suspend fun awaitGpsFix(manager: LocationManager): Location = suspendCancellableCoroutine { continuation ->
        val timeout = GpsSignalTimeout(this)
        val listener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                // Stops the updates and the timeout at the first fix. With zero minimum time and
                // distance, the first callback is enough.
                stopGps?.invoke()
                // The isActive check keeps a continuation that is already cancelled from being
                // resumed.
                if (continuation.isActive) continuation.resume(location)
            }
        }
        // Set before the timeout starts and before updates are requested, so every exit path below
        // can stop both.
        stopGps = {
            timeout.cancel()
            manager.removeUpdates(listener)
            stopGps = null
        }
        // If the awaiting coroutine is cancelled, for example when lifecycleScope ends, the
        // updates and the timeout are released too.
        continuation.invokeOnCancellation { stopGps?.invoke() }
        timeout.start()
        try {
            // Callbacks run on the main looper, the same thread as the fragment's UI work.
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, listener, Looper.getMainLooper())
        } catch (e: SecurityException) {
            stopGps?.invoke()
            // The permission can be withdrawn between the check and this call. The wait then ends
            // with this exception as its cancellation cause instead of a location.
            continuation.cancel(e)
        }
    }

    /** Goes back to the QR scan, which tells why by [config]. */
    fun showScreen(config: ScanPumpQrCodeScreenConfig) {
        // Ends any running GPS wait first, so no fix is handled after leaving.
        stopGps?.invoke()
        // Navigates only while the fragment is still added to its activity.
        if (isAdded) findNavController().navigate(ActionCheckLocationBackToScanPumpQrCode(config))
    }

    override fun onDestroy() {
        // Releases a wait still running when the fragment goes, so the location manager no longer
        // holds the listener.
        stopGps?.invoke()
        super.onDestroy()
    }
}
