/*
 * When the SDK is ready, passes a new GeofenceEnabler to sdk.mp.
 */
package app.auth

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener

class GeofenceSetupListener : SFMCSdkReadyListener {

    override fun ready(sdk: SFMCSdk) {
        sdk.mp(GeofenceEnabler())
    }
}
