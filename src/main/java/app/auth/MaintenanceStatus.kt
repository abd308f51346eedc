/*
 * Shares one remote-config maintenance result among its observers. observe does one of three
 * things: it answers at once from the cached info, it queues the listener while a fetch is
 * running, or it starts a fetch. A new fetch is completed by a MaintenanceFetchListener, which
 * receives this instance and the first listener. fetchState, info and pendingListeners are public
 * and mutable, so that listener can reach them.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The maintenance flags of the remote configuration: fetched once, then handed to every
 * observer; observers that come while a fetch runs get its result.
 */
class MaintenanceStatus(val remoteConfig: FirebaseRemoteConfig) {

    enum class FetchState { Idle, Fetching, Fetched }

    data class MaintenanceInfo(
        val ongoingMaintenance: Boolean = false,
        val upcomingMaintenance: Boolean = false,
        val ongoingFuelingMaintenance: Boolean = false,
        val ongoingPaymentMaintenance: Boolean = false,
        val upcomingPaymentMaintenance: Boolean = false,
    )

    var fetchState = FetchState.Idle
    var info: MaintenanceInfo? = null
    val maintenanceFlag = MutableLiveData<Boolean>()
    val paymentFlag = MutableLiveData<Boolean>()
    val pendingListeners = mutableListOf<(MaintenanceInfo) -> Unit>()

    /**
     * For example, with info null and state Idle, the first call starts a fetch, and a second call
     * before it completes is added to pendingListeners. Once info is set and the state is no
     * longer Fetching, fetch = false answers synchronously and fetch = true fetches again.
     */
    fun observe(listener: (MaintenanceInfo) -> Unit, fetch: Boolean) {
        val known = info
        when {
            fetchState == FetchState.Fetching -> pendingListeners += listener
            known != null && !fetch -> listener(known)
            else -> {
                // The state is set before the fetch starts, so any call arriving before completion
                // is queued and does not start a second fetch.
                fetchState = FetchState.Fetching
                remoteConfig.fetch().addOnCompleteListener(MaintenanceFetchListener(this, listener))
            }
        }
    }
}
