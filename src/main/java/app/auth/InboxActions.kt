package app.auth

import app.dashboard2.RemoteTextViewBinder
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager
import hu.jalbenex.core.ui.common.RemoteTextView
import logging.AppLog

/**
 * kind 0 deletes every inbox message through the given InboxMessageManager. Any other value binds
 * the settings text view in the given scope.
 */
class InboxActions(val kind: Int) : (Any) -> Unit {

    override fun invoke(arg: Any) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if arg is not the type this kind expects.
                val manager = arg as InboxMessageManager
                AppLog.tag("MARKETING_CLOUD_MANAGER")
                AppLog.d("Inbox cleared: Contact key changed")
                manager.markAllMessagesDeleted()
            }
            else -> {
                val scope = arg as Zd.a_2
                val inboxTitleTextView = scope.b<RemoteTextView>(R.id.settingsTextTextView)

                scope.a(RemoteTextViewBinder(scope, inboxTitleTextView))
            }
        }
    }
}
