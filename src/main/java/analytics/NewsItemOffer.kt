package analytics

import hu.jalbenex.core.util.analytics.event.AnalyticsEvent

/** A news item that came into view. */
class NewsItemOffer(title: String?, position: Int) :
    AnalyticsEvent("news_visible", "news_title" to title, "position" to position)
