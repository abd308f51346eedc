package com.calbedex.android_sdk.db

import androidx.room.RoomDatabase
import app.widget.db.SeenDaoImpl
import app.widget.db.StoryDaoImpl
import app.widget.db.WidgetBaseTemplateDaoImpl
import app.widget.db.WidgetDao

/**
 * The stories SDK's Room database: stories, what was seen, widgets and their settings. Room builds
 * the hand-written [StorifymeDatabase_Impl], which creates the tables and hands out the DAOs.
 */
abstract class StorifymeDatabase : RoomDatabase() {
    abstract fun getStoryDao(): StoryDaoImpl
    abstract fun getSeenDao(): SeenDaoImpl
    abstract fun getWidgetDao(): WidgetDao
    abstract fun getWidgetBaseTemplateDao(): WidgetBaseTemplateDaoImpl

    override fun clearAllTables() = runInTransaction {
        listOf("stories", "seen", "presentation", "widgets", "configurations", "adConfigs", "fonts", "base_templates", "widget_base_template")
            .forEach { openHelper.writableDatabase.execSQL("DELETE FROM `$it`") }
    }
}
