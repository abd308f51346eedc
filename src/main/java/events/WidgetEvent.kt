package events

import java.util.Date

/** A story of a widget that the member has seen, and when. */
data class WidgetEvent(val storyId: Long, val seenAt: Date)
