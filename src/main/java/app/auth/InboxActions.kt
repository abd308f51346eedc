/*
 * Runs one of two actions chosen by kind: 0 wipes the Marketing Cloud inbox, and any other value
 * binds remote text into an adapter row's title view.
 */
package app.auth

import app.ui.adapter.AdapterDelegateScope
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.common.RemoteTextView
import logging.AppLog
import remotetext.RemoteTextBinder

class InboxActions(val kind: Int) : (Any) -> Unit {

    /**
     * The casts are unchecked, so pass an InboxMessageManager for kind 0 and an
     * AdapterDelegateScope otherwise, or a ClassCastException is thrown.
     */
    override fun invoke(arg: Any) {
        when (kind) {
            0 -> {
                val manager = arg as InboxMessageManager
                AppLog.tag("MARKETING_CLOUD_MANAGER")
                AppLog.d("Inbox cleared: Contact key changed")
                manager.markAllMessagesDeleted()
            }
            else -> {
                val scope = arg as AdapterDelegateScope
                val inboxTitleTextView = scope.findViewById<RemoteTextView>(R.id.settingsTextTextView)

                scope.bind(RemoteTextBinder(scope, inboxTitleTextView))
            }
        }
    }
}
