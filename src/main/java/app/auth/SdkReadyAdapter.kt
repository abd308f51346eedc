/*
 * When the SDK is ready, passes a PushTokenListener for the held manager to the SDK's mp call.
 */
package app.auth

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener

class SdkReadyAdapter(
    private val manager: MarketingCloudManager
) : SFMCSdkReadyListener {
    override fun ready(sfmcSdk: SFMCSdk) {
        sfmcSdk.mp(PushTokenListener(manager))
    }
}
