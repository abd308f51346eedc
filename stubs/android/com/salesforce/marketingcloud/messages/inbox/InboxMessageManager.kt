// Stand-in for the Marketing Cloud SDK's inbox (not served by the registry): the messages that
// the marketing server would send are kept in memory; [addMessage] puts one in, as a push would.
package com.salesforce.marketingcloud.messages.inbox

import java.util.Date

class InboxMessage(val id: String, val subject: String, val url: String, val sendDateUtc: Date?) {
    var read = false
        internal set
    var deleted = false
        internal set
}

class InboxMessageManager {
    private val all = mutableListOf<InboxMessage>()

    /** The messages not deleted, newest first. */
    val messages: List<InboxMessage>
        @Synchronized get() = all.filter { !it.deleted }.sortedByDescending { it.sendDateUtc }

    val unreadMessageCount: Int
        get() = messages.count { !it.read }

    @Synchronized
    fun addMessage(message: InboxMessage) {
        all.add(message)
    }

    @Synchronized
    fun setMessageRead(id: String) {
        all.filter { it.id == id }.forEach { it.read = true }
    }

    @Synchronized
    fun markAllMessagesDeleted() {
        all.forEach { it.deleted = true }
    }
}
