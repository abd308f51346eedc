package app.auth

import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkReadyListener

/** SDK-ready hook that hands the inbox manager to [request] once the push module is ready. */
class SdkRequestListener(private val request: (InboxMessageManager) -> Unit) : SFMCSdkReadyListener {

    override fun ready(sdk: SFMCSdk) {
        sdk.mp(InboxReadyListener(request))
    }
}
