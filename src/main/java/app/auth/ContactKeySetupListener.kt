/*
 * When the SDK is ready, passes a ContactKeyListener carrying the same contact key to sdk.mp.
 */
package app.auth

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener

class ContactKeySetupListener(private val contactKey: String) : SFMCSdkReadyListener {

    override fun ready(sdk: SFMCSdk) {
        sdk.mp(ContactKeyListener(contactKey))
    }
}
