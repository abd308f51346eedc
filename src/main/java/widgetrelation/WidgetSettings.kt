package widgetrelation

import widgetentity.WidgetChildRef
import widgetentity.WidgetEntity
import widgetentity.WidgetSectionRef
import widgetentity.WidgetStyleRef

/** A widget with its ad set-up, its look and its fonts. */
data class WidgetSettings(
    val settings: WidgetEntity,
    val section: WidgetSectionRef?,
    val style: WidgetStyleRef?,
    val children: List<WidgetChildRef>,
)
