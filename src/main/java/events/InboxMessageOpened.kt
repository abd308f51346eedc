/*
 * An analytics event named inbox_message_opened that carries the message title, possibly null, as
 * message_title.
 */
package events

import hu.jalbenex.core.util.analytics.event.AnalyticsEvent

class InboxMessageOpened(title: String?) : AnalyticsEvent("inbox_message_opened", "message_title" to title)
