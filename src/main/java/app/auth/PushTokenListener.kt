/*
 * When the push module is ready, logs the device push token and turns push on only on API 33 and
 * above with POST_NOTIFICATIONS granted.
 */
package app.auth

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener
import logging.AppLog

class PushTokenListener(val manager: MarketingCloudManager) : PushModuleReadyListener {
    override fun ready(pm: PushModuleInterface) {

        AppLog.tag("MARKETING_CLOUD_MANAGER")
        AppLog.i("Device push token: ${pm.pushMessageManager.pushToken}")

        // Below API 33 this listener never turns push on, and on API 33 and above a denied
        // permission also leaves push unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            androidx.core.content.ContextCompat.checkSelfPermission(
                manager.context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            pm.pushMessageManager.enablePush()
        }
    }
}
