package calbedex.widget

import android.content.Context
import androidx.room.Room
import com.calbedex.android_sdk.db.StorifymeDatabase
import com.calbedex.android_sdk.db.entity.StoryEntity
import com.calbedex.android_sdk.network.http.HttpService
import config.AppConfig
import events.WidgetEvent
import hu.jalbenex.core.R
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The home screen's stories widget (the `stories_widget_id` setting, of the `stories_api_key`
 * account): the stories SDK fetches it from the stories server into its database, and
 * [WidgetContentLoader] reads its stories back from there, also when the server can't be reached.
 */
object StoriesWidget {

    private var database: StorifymeDatabase? = null

    @Synchronized
    private fun database(context: Context) = database
        ?: Room.databaseBuilder(context.applicationContext, StorifymeDatabase::class.java, "storifyme").build().also { database = it }

    private fun loader(context: Context): WidgetContentLoader {
        AppConfig.instance = AppConfig(context.getString(R.string.stories_api_key))
        return WidgetContentLoader(context.resources.getInteger(R.integer.stories_widget_id).toLong(), null, database(context))
    }

    /** The widget's stories in showing order; none when it was never loaded. */
    suspend fun load(context: Context): List<StoryEntity> = withContext(Dispatchers.IO) {
        val loader = loader(context)
        runCatching { HttpService.b.value.widget(context.getString(R.string.base_url), AppConfig.instance.apiKey(), loader.widgetId!!) }
            .mapCatching { store(loader, it) }
        loader.loadContent()?.items.orEmpty()
    }

    /** Remembers that the member has seen the story [storyId]. */
    suspend fun markSeen(context: Context, storyId: Long) = withContext(Dispatchers.IO) {
        loader(context).saveItem(WidgetEvent(storyId, Date()))
    }

    /** Replaces the stored widget and its stories with the server's [answer]. */
    private fun store(loader: WidgetContentLoader, answer: JSONObject) {
        val db = loader.database.openHelper.writableDatabase
        val widget = answer.getJSONObject("widget")
        val tags = loader.buildQuery()
        val contentType = loader.getContentType().value
        loader.database.runInTransaction {
            db.execSQL(
                "INSERT OR REPLACE INTO widgets (id, accountId, autoplay, autoplayDelay, name, openLinksInModal, openLinksInModalDesktop, published, showTitle, skipBookend, tags, contentType, type, experienceType, additionalProps) " +
                    "VALUES (?, ?, ?, ?, ?, 0, 0, 1, ?, 0, ?, ?, ?, ?, ?)",
                arrayOf(loader.widgetId, widget.getString("accountId"), widget.optBoolean("autoplay"), widget.optInt("autoplayDelay"),
                    widget.getString("name"), widget.optBoolean("showTitle"), tags, contentType, widget.optInt("type"),
                    widget.optString("experienceType", "STORY"), widget.optJSONObject("additionalProps")?.toString()),
            )
            db.execSQL("DELETE FROM stories WHERE widgetId = ? AND internalTags = ? AND contentType = ?", arrayOf(loader.widgetId, tags, contentType))
            val stories = answer.getJSONArray("stories")
            for (i in 0 until stories.length()) {
                val story = stories.getJSONObject(i)
                db.execSQL(
                    "INSERT INTO stories (id, widgetId, internalTags, tags, contentType, name, url, storyType, publishedAt) VALUES (?, ?, ?, '', ?, ?, ?, ?, ?)",
                    arrayOf(story.getLong("id"), loader.widgetId, tags, contentType, story.optString("name"), story.optString("url"),
                        story.optString("storyType", "STORY"), story.optLong("publishedAt")),
                )
            }
        }
    }
}
