/*
 * Selects rows whose item is a RewardsBenefitsButtonModel; the list and position arguments are
 * unused.
 */
package app.offers.ui

import hu.jalbenex.core.domain.model.RewardsBenefitsButtonModel

object RewardsButtonMatcher : ((Any?, List<Any>, Int) -> Boolean) {
    override fun invoke(p1: Any?, p2: List<Any>, p3: Int): Boolean = p1 is RewardsBenefitsButtonModel
}
