/*
 * Turns push on without any permission check once the SDK's push module reports ready, unlike
 * PushTokenListener.
 */
package app.auth

import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener

class PushEnableListener : PushModuleReadyListener {
    override fun ready(pm: PushModuleInterface) {
        pm.pushMessageManager.enablePush()
    }
}
