package app.offers.ui

import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager
import hu.jalbenex.core.domain.model.InboxMessage
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder

/**
 * Marks the message read by its id; the cast throws ClassCastException if delegate.item is not an
 * InboxMessage.
 */
class MarkInboxMessageRead(val delegate: AdapterDelegateViewHolder<*>) : (InboxMessageManager) -> Unit {

    override fun invoke(inboxMessageManager: InboxMessageManager) {
        // The message is read from delegate.c() on each call, so the id comes from whatever that
        // returns when invoked.
        inboxMessageManager.setMessageRead((delegate.item as InboxMessage).id)
    }
}
