/*
 * Adapter match test that accepts an item only when it is a CommunicationChannelBlock; the list
 * and position are ignored.
 */
package app.ui.settings

import hu.jalbenex.core.domain.model.profile.CommunicationChannelBlock

object CommunicationBlockPredicate : (Any?, List<Any?>, Int) -> Boolean {
    override fun invoke(item: Any?, items: List<Any?>, position: Int): Boolean =
        item is CommunicationChannelBlock
}
