/*
 * Returns true only for ChallengeItem.Credit items; the list and position arguments are ignored.
 */
package app.offers.ui

import hu.jalbenex.core.domain.model.ChallengeItem

object ChallengeCreditMatcher : Function3<Any, List<Any>, Int, Boolean> {
    override fun invoke(item: Any, items: List<Any>, position: Int): Boolean {
        return item is ChallengeItem.Credit
    }
}
