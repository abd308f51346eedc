package app.widget.db

import androidx.room.RoomDatabase

/** The `seen` table. */
class SeenDaoImpl(private val database: RoomDatabase) {
    /** The ids of the stories seen so far, in the order they were seen. */
    fun pageInfo(): List<Long> = database.query("SELECT storyId FROM seen ORDER BY seenAt", null).use { c ->
        buildList { while (c.moveToNext()) add(c.getLong(0)) }
    }
}
