/*
 * Selects rows whose item is a SubscriptionItem; list and position are ignored.
 */
package app.offers.ui

import hu.jalbenex.core.domain.model.subscription.SubscriptionItem

object SubscriptionItemMatcher2 : ((Any?, List<Any>, Int) -> Boolean) {
    override fun invoke(p1: Any?, p2: List<Any>, p3: Int): Boolean = p1 is SubscriptionItem
}
