/*
 * When the SDK is ready, passes a new PushEnableListener to sdk.mp.
 */
package app.auth

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener

class MessageSetupListener : SFMCSdkReadyListener {

    override fun ready(sdk: SFMCSdk) {
        sdk.mp(PushEnableListener())
    }
}
