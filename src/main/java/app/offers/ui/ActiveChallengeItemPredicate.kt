/*
 * Matches list entries that are ActiveChallengeItem instances; the list and index arguments are
 * ignored.
 */
package app.offers.ui

import hu.jalbenex.core.domain.model.ActiveChallengeItem

object ActiveChallengeItemPredicate: Function3<Any?, List<Any>, Int, Boolean> {
    override fun invoke(item: Any?, list: List<Any>, index: Int): Boolean = item is ActiveChallengeItem
}
