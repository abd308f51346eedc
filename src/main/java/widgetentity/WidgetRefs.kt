package widgetentity

/** A widget's row of the `adConfigs` table, column name to value. */
data class WidgetSectionRef(val values: Map<String, Any?>)

/** A widget's row of the `configurations` table (its look), column name to value. */
data class WidgetStyleRef(val values: Map<String, Any?>)

/** One of a widget's rows of the `fonts` table, column name to value. */
data class WidgetChildRef(val values: Map<String, Any?>)
