package hu.jalbenex.core.util.analytics.event

/**
 * An event the app reports to analytics: its name and parameters, as the AnalyticsManager logs
 * them. Enum parameters are logged by their names.
 */
open class AnalyticsEvent(val name: String, vararg params: Pair<String, Any?>) {
    val params: Map<String, Any?> = params.associate { (key, value) -> key to ((value as? Enum<*>)?.name ?: value) }

    override fun toString(): String = "$name$params"
}
