// Stand-in for the Marketing Cloud SDK (not served by the registry): one SDK instance on this
// device, with no marketing server behind it. It hands itself to the listeners that ask for it
// once it is configured, keeps the app's notification and URL hooks, and holds its push module
// (token, contact key, geofence flag and inbox) in memory.
package com.salesforce.marketingcloud.sfmcsdk

import android.content.Context
import com.salesforce.marketingcloud.UrlHandler
import com.salesforce.marketingcloud.notifications.NotificationManager
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener

/** Called with the SDK once it is ready. */
fun interface SFMCSdkReadyListener {
    fun ready(sdk: SFMCSdk)
}

/** The result of [SFMCSdk.configure]: 1 when the SDK is ready, -1 when it failed. */
class InitializationStatus(val status: Int)

class SFMCSdk private constructor(
    val launchIntentProvider: NotificationManager.NotificationLaunchIntentProvider,
    val urlHandler: UrlHandler,
) {
    private val pushModule = PushModuleInterface()

    /** Hands the push module to [listener]. */
    fun mp(listener: PushModuleReadyListener) = listener.ready(pushModule)

    companion object {
        private var instance: SFMCSdk? = null
        private val waiting = mutableListOf<SFMCSdkReadyListener>()

        /** Sets the SDK up afresh with the app's hooks and reports the status to [onInit]. */
        @Synchronized
        fun configure(
            context: Context,
            launchIntentProvider: NotificationManager.NotificationLaunchIntentProvider,
            urlHandler: UrlHandler,
            onInit: (InitializationStatus) -> Any?,
        ) {
            val sdk = SFMCSdk(launchIntentProvider, urlHandler).also { instance = it }
            onInit(InitializationStatus(1))
            waiting.toList().also { waiting.clear() }.forEach { it.ready(sdk) }
        }

        /** Calls [listener] with the SDK now, or once it is configured. */
        @Synchronized
        fun requestSdk(listener: SFMCSdkReadyListener) {
            instance?.let(listener::ready) ?: waiting.add(listener)
        }
    }
}
