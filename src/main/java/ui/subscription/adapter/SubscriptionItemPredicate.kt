/*
 * Matches any item that is a SubscriptionItem, whatever the list or position.
 */
package ui.subscription.adapter

import hu.jalbenex.core.domain.model.subscription.SubscriptionItem

object SubscriptionItemPredicate : (Any, List<*>, Int) -> Boolean {
    override fun invoke(item: Any, items: List<*>, position: Int): Boolean {
        return item is SubscriptionItem
    }
}
