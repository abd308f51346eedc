package com.calbedex.android_sdk.db.dao

import com.calbedex.android_sdk.db.entity.StoryEntity
import events.WidgetEvent

/** The stories of a widget and what the member has seen of them. */
interface StoriesDao {
    fun findStories(widgetId: Long, internalTags: String, contentType: String): List<StoryEntity>

    fun insertEvent(event: WidgetEvent)
}
