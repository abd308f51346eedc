package app.widget.db

import androidx.room.RoomDatabase

/** The `widget_base_template` table; the app reads nothing from it. */
class WidgetBaseTemplateDaoImpl(private val database: RoomDatabase)

/** The `presentation` table; the app reads nothing from it. */
class PresentationDaoImpl

/** The `adConfigs` table, read with a widget's settings by [WidgetDao]. */
class AdConfigDaoImpl

/** The `fonts` table, read with a widget's settings by [WidgetDao]. */
class FontDaoImpl
