package app.auth

import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.MutableLiveData

/**
 * The main screen's runtime permission request: [request] asks the system, one request at a time;
 * the system's answer reaches the observers of [data], and [complete] ends the request for the one
 * who asked.
 */
class PermissionResult(activity: ComponentActivity) {

    /** An answer: whether the permission was granted. */
    class Data(@JvmField val granted: Boolean)

    val data = MutableLiveData<Data?>()

    private var onComplete: ((Data) -> Unit)? = null

    /** Set when the member refused for good: no later request asks again. */
    private var permanentlyDenied = false

    private val launcher = activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { data.value = Data(it) }

    /** Asks for [permission]; [onComplete] hears how the request ends. False, asking nothing, while a request waits. */
    fun request(permission: String, onComplete: (Data) -> Unit): Boolean {
        if (this.onComplete != null || permanentlyDenied) return false
        this.onComplete = onComplete
        launcher.launch(permission)
        return true
    }

    /** Ends the waiting request with [granted]. */
    fun complete(granted: Boolean, permanentlyDenied: Boolean) {
        this.permanentlyDenied = permanentlyDenied
        onComplete?.also { onComplete = null }?.invoke(Data(granted))
    }
}
