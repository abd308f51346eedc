/*
 * Analytics event that carries only the name the caller passes, with no parameters.
 */
package analytics

import hu.jalbenex.core.util.analytics.event.AnalyticsEvent

class PrefilterVisibleEvent(name: String) : AnalyticsEvent(name)
