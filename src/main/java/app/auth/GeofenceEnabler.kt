/*
 * When the push module is ready, turns on geofence messaging through its region message manager.
 */
package app.auth

import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener

class GeofenceEnabler : PushModuleReadyListener {

    override fun ready(it: PushModuleInterface) {
        it.regionMessageManager.enableGeofenceMessaging()
    }
}
