/*
 * Loads a widget's stored settings, stories and page info from the local database and orders the
 * stories for display. The optional filter supplies the tag and content-type keys for both DAO
 * lookups. loadContent combines the results into a ContentResult, or returns null when no settings
 * are stored, and saveItem writes widget events through the story DAO.
 */
package calbedex.widget

import app.calbedex.WidgetParams
import com.calbedex.android_sdk.db.StorifymeDatabase
import com.calbedex.android_sdk.network.http.HttpService
import com.calbedex.android_sdk.shared.CalbedexMeWidgetContentType
import config.AppConfig
import events.WidgetEvent
import stories.ContentResult

class WidgetContentLoader(val widgetId: Long?, filter: WidgetParams?, database: StorifymeDatabase) {

    val database = database
    val filter = filter
    val httpService: HttpService = HttpService.b.value

    fun getContentType(): CalbedexMeWidgetContentType {
        val contentType = filter?.contentType
        // With no filter or no content type, every content type is queried.
        return contentType ?: CalbedexMeWidgetContentType.ALL
    }

    fun buildQuery(): String {
        val stringBuilder = StringBuilder()
        if (null != filter) {
            val tags = filter.tags
            if (!tags.values.isEmpty()) {
                // Included tags are appended first, then excluded tags, and an empty tag set adds
                // nothing.
                tags.toParamString()?.let { stringBuilder.append(it) }
            }
        }
        if (null != filter) {
            val excludedTags = filter.exceptTags
            if (!excludedTags.values.isEmpty()) {
                excludedTags.toParamString()?.let { stringBuilder.append(it) }
            }
        }
        return stringBuilder.toString()
    }


    suspend fun loadContent(): ContentResult? {
        val widgetDao = database.getWidgetDao()
        val storyDao = database.getStoryDao()
        val seenDao = database.getSeenDao()

        // widgetId must be set before loading, because a null id throws NullPointerException here.
        val settings = widgetDao.findSettings(widgetId!!, buildQuery(), getContentType().value, AppConfig.instance.apiKey())

        val items = storyDao.findStories(widgetId!!, buildQuery(), getContentType().value)
        val pageInfo = seenDao.pageInfo()

        // Stories and page info are already queried before this check, but they are dropped when
        // no settings exist.
        if (settings == null) {
            return null
        }

        // Unpinned stories come first; within each group new stories lead only when showAll is set
        val showAll = settings.settings.showAll
        val (pinnedItems, others) = items.partition { it.isPinned() }
        val (pinnedNewItems, pinnedOldItems) = pinnedItems.partition { it.isNew() && showAll }
        val (otherNewItems, otherOldItems) = others.partition { it.isNew() && showAll }

        // partition keeps input order. With showAll true, pinned A(new) and B(old) plus unpinned
        // C(old) and D(new) come out as D, C, A, B. With showAll false, both new lists are empty,
        // so input order holds within each group.
        val result = otherNewItems + otherOldItems + pinnedNewItems + pinnedOldItems

        return ContentResult(settings, result, pageInfo)
    }

    suspend fun saveItem(item: WidgetEvent) {
        database.getStoryDao().insertEvent(item)
    }
}
