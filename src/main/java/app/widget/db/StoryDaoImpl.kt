package app.widget.db

import androidx.room.RoomDatabase
import app.labels.DateMapper
import com.calbedex.android_sdk.db.dao.StoriesDao
import com.calbedex.android_sdk.db.entity.StoryEntity
import events.WidgetEvent

/** The `stories` table, read with what the `seen` table says of each story. */
class StoryDaoImpl(private val database: RoomDatabase) : StoriesDao {

    /** The widget's stories stored under these tags and content type, newest first. */
    override fun findStories(widgetId: Long, internalTags: String, contentType: String): List<StoryEntity> =
        database.query(
            "SELECT s.id, s.widgetId, s.name, s.url, s.storyType, s.publishedAt, seen.storyId IS NOT NULL FROM stories s " +
                "LEFT JOIN seen ON seen.storyId = s.id WHERE s.widgetId = ? AND s.internalTags = ? AND s.contentType = ? ORDER BY s.publishedAt DESC",
            arrayOf(widgetId, internalTags, contentType),
        ).use { c ->
            buildList {
                while (c.moveToNext()) add(
                    StoryEntity(c.getLong(0), c.getLong(1), c.getString(2), c.getString(3), c.getString(4),
                        DateMapper.toDate(if (c.isNull(5)) null else c.getLong(5)), c.getInt(6) != 0)
                )
            }
        }

    /** Keeps when the member saw the story; a later sighting replaces the earlier one. */
    override fun insertEvent(event: WidgetEvent) = database.runInTransaction {
        database.openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO seen (storyId, seenAt) VALUES (?, ?)", arrayOf(event.storyId, event.seenAt.time),
        )
    }
}
