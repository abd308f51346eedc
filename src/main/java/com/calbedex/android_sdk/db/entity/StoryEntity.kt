package com.calbedex.android_sdk.db.entity

import java.util.Date

/** One story of a widget, as the `stories` table holds it, with whether it was seen. */
data class StoryEntity(
    val id: Long,
    val widgetId: Long,
    val name: String?,
    val url: String?,
    val storyType: String?,
    val publishedAt: Date?,
    val seen: Boolean,
) {
    fun isPinned(): Boolean = storyType == "PINNED"

    fun isNew(): Boolean = !seen
}
