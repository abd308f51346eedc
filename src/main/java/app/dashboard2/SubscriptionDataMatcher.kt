/*
 * Adapter item matcher that accepts any SubscriptionData item, whatever the filter list and
 * position.
 */
package app.dashboard2

import hu.jalbenex.core.domain.model.dashboard.SubscriptionData

internal object SubscriptionDataMatcher : (Any, List<Any?>, Int) -> Boolean {
    override fun invoke(item: Any, filter: List<Any?>, position: Int): Boolean {
        return item is SubscriptionData
    }
}
