/*
 * Adapter match check: true only for InboxMessage items, false for null; list and position are
 * ignored.
 */
package app.offers.ui

import hu.jalbenex.core.domain.model.InboxMessage

object InboxMessageFilter : (Any?, List<Any?>, Int) -> Boolean {
    override fun invoke(item: Any?, items: List<Any?>, position: Int): Boolean {
        return item is InboxMessage
    }
}
