package app.widget.db

import android.database.Cursor
import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.labels.DateMapper
import widgetentity.WidgetChildRef
import widgetentity.WidgetSectionRef
import widgetentity.WidgetStyleRef
import widgetrelation.WidgetSettings

/** Reads a widget's settings: its `widgets` row with its ad set-up, look and fonts. */
class WidgetDao(@JvmField val database: RoomDatabase) {
    /** The converters that [WidgetLoader] checks before it converts a row's type and date. */
    @JvmField val widgetTypeConverter = Any()
    @JvmField val dateConverter = DateMapper()

    /** The settings stored for [widgetId] under these tags and content type for the account [apiKey], or null. */
    fun findSettings(widgetId: Long, tags: String, contentType: String, apiKey: String): WidgetSettings? {
        val query = RoomSQLiteQuery.acquire("SELECT * FROM widgets WHERE id = ? AND tags = ? AND contentType = ? AND accountId = ?", 4)
        query.bindLong(1, widgetId)
        query.bindString(2, tags)
        query.bindString(3, contentType)
        query.bindString(4, apiKey)
        return WidgetLoader(this, query).call() as WidgetSettings?
    }

    fun populateSections(refs: LongSparseArray<WidgetSectionRef>) = rows("adConfigs", refs).forEach { refs.put(it.widgetId, WidgetSectionRef(it)) }

    fun populateStyles(refs: LongSparseArray<WidgetStyleRef>) = rows("configurations", refs).forEach { refs.put(it.widgetId, WidgetStyleRef(it)) }

    fun populateChildren(refs: LongSparseArray<ArrayList<WidgetChildRef>>) = rows("fonts", refs).forEach { refs[it.widgetId]?.add(WidgetChildRef(it)) }

    private val Map<String, Any?>.widgetId get() = this["widgetId"] as Long

    /** The rows of [table] that belong to the widgets keyed in [refs], each as column name to value. */
    private fun rows(table: String, refs: LongSparseArray<*>): List<Map<String, Any?>> {
        if (refs.isEmpty()) return emptyList()
        val query = RoomSQLiteQuery.acquire("SELECT * FROM `$table` WHERE widgetId IN (${List(refs.size()) { "?" }.joinToString(",")})", refs.size())
        for (i in 0 until refs.size()) query.bindLong(i + 1, refs.keyAt(i))
        try {
            return database.query(query).use { cursor ->
                buildList {
                    while (cursor.moveToNext()) add(cursor.columnNames.withIndex().associate { (i, name) -> name to cursor.value(i) })
                }
            }
        } finally {
            query.release()
        }
    }

    private fun Cursor.value(i: Int): Any? = when (getType(i)) {
        Cursor.FIELD_TYPE_NULL -> null
        Cursor.FIELD_TYPE_INTEGER -> getLong(i)
        else -> getString(i)
    }
}
