/*
 * Publishes whether the default network is validated, as a LiveData Boolean that tracks the
 * network only while it has active observers. onActive sets a starting value from the current
 * active network and registers the callback. onInactive unregisters the callback and cancels any
 * pending update. Both the starting value and every callback event go through updateConnectivity,
 * so only the latest report within 300 ms reaches observers.
 */
package app.auth

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class ConnectivityLiveData(context: Context) : androidx.lifecycle.MutableLiveData<Boolean>() {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private var connectivityJob: Job? = null

    @SuppressLint("MissingPermission")
    override fun onActive() {
        val network = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // With no active network, or no capabilities for it, the result is false rather than null.
        val isConnected = network?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ?: false
        updateConnectivity(isConnected)
        // The lazy callback is a single instance, so the one registered here is the same one
        // unregistered in onInactive().
        connectivityManager.registerDefaultNetworkCallback(networkCallback.value)
    }

    override fun onInactive() {
        connectivityManager.unregisterNetworkCallback(networkCallback.value)
        // Cancelling here stops a report that is still waiting out its delay from being posted
        // after the LiveData goes inactive.
        connectivityJob?.cancel(null)
    }

    // Debounces connectivity changes and publishes only a changed value.
    private fun updateConnectivity(isConnected: Boolean) {
        connectivityJob?.cancel(null)
        // Each call cancels the previous job first, so if true and then false are reported within
        // 300 ms, only false is posted. Because value starts as null, the comparison also lets the
        // first report through.
        connectivityJob = GlobalScope.launch {
            delay(300)
            if (value != isConnected) {
                postValue(isConnected)
            }
        }
    }

    private val networkCallback = lazy { NetworkCallback(this) }

    class NetworkCallback(private val liveData: ConnectivityLiveData) : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            Timber.d("[$network] - network capability changed: $networkCapabilities")
            liveData.updateConnectivity(networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED))
        }

        override fun onLost(network: Network) {
            // A lost network carries no capabilities to check, so it is reported as false
            // directly.
            liveData.updateConnectivity(false)
        }
    }
}
