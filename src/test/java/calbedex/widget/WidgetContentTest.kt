/*
 * Checks that WidgetContentLoader rebuilds a stories widget from rows written straight into the
 * Room database with raw SQL: one widget row, one font row and three stories. AppConfig.instance
 * is set first, with the same account id as the widget row. The loader gets the widget id, a tag
 * filter and the database. saveItem records one story as seen, and loadContent then returns the
 * settings with their fonts, the ordered stories and the page info. A second loader with no tag
 * filter covers the case where nothing is found.
 */
package calbedex.widget

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.calbedex.WidgetParams
import com.calbedex.android_sdk.db.StorifymeDatabase
import config.AppConfig
import events.WidgetEvent
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The stories widget's content, loaded from the stories SDK's Room database. */
@RunWith(RobolectricTestRunner::class)
class WidgetContentTest {

    /**
     * Room creates the SDK's tables when the database is first opened, so the raw inserts below
     * run against that schema.
     */
    private val db = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), StorifymeDatabase::class.java, "storifyme").build()

    /**
     * Skips the DAOs; the args bind to the ? placeholders in order, so their count must match the
     * placeholders in each statement.
     */
    private fun sql(statement: String, vararg args: Any?) = db.openHelper.writableDatabase.execSQL(statement, args)

    @Test
    fun theWidgetLoadsItsSettingsAndStoriesFromTheDatabase() = runBlocking(Dispatchers.IO) {
        AppConfig.instance = AppConfig("account-1")
        val tags = WidgetParams().apply { tags = WidgetParams.TagFilter("tags", arrayListOf("fuel")) }
        // The serialized tag filter is bound as a parameter, so its double quotes need no escaping
        // inside the SQL text.
        sql("INSERT INTO widgets (id, accountId, autoplay, autoplayDelay, name, openLinksInModal, openLinksInModalDesktop, published, showTitle, skipBookend, tags, contentType, type, experienceType, additionalProps) " +
            "VALUES (7, 'account-1', 1, 5, 'Home stories', 0, 0, 1, 1, 0, ?, 'all', 1, 'STORY', '{\"showAll\":true}')", "tags=[\"fuel\"]")
        sql("INSERT INTO fonts (widgetId, configProperty, type, family) VALUES (7, 'title', 'google', 'Roboto')")
        // Published at 30, 20 and 10: the pinned story is the newest, and story 3 is older than
        // story 2, so the expected order 3, 2, 1 does not follow publishedAt alone.
        for ((id, type, at) in listOf(Triple(1L, "PINNED", 30L), Triple(2L, "STORY", 20L), Triple(3L, "STORY", 10L)))
            sql("INSERT INTO stories (id, widgetId, internalTags, tags, contentType, name, storyType, publishedAt) VALUES (?, 7, ?, '', 'all', ?, ?, ?)", id, "tags=[\"fuel\"]", "Story $id", type, at)
        val loader = WidgetContentLoader(7, tags, db)
        // Marking story 2 as seen before loading moves it behind story 3 and puts its id in
        // pageInfo.
        loader.saveItem(WidgetEvent(2, Date(100)))

        val content = loader.loadContent()!!
        assertEquals("Home stories", content.settings.settings.name)
        assertEquals("Roboto", content.settings.children.single().values["family"])
        // New stories lead, seen ones follow, the pinned story comes last.
        assertEquals(listOf(3L, 2L, 1L), content.items.map { it.id })
        assertEquals(listOf(2L), content.pageInfo)
        // Other tags find no settings.
        assertNull(WidgetContentLoader(7, null, db).loadContent())
    }
}
