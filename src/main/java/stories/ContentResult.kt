package stories

import com.calbedex.android_sdk.db.entity.StoryEntity
import widgetrelation.WidgetSettings

/** What a stories widget shows: its settings, its stories in showing order and the ids already seen. */
data class ContentResult(val settings: WidgetSettings, val items: List<StoryEntity>, val pageInfo: List<Long>)
