/*
 * Hands the push module's inbox message manager to the given callback each time ready is called,
 * and leaves its use to the caller.
 */
package app.auth

import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleReadyListener

class InboxReadyListener(private val callback: (InboxMessageManager) -> Unit) : PushModuleReadyListener {

    override fun ready(it: PushModuleInterface) {
        callback(it.inboxMessageManager)
    }
}
