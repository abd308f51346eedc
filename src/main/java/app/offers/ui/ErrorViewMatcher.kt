/*
 * Selects rows whose item is an ErrorView, ignoring list and position.
 */
package app.offers.ui

import hu.jalbenex.core.domain.model.ErrorView

object ErrorViewMatcher : ((Any?, List<Any>, Int) -> Boolean) {
    override fun invoke(p1: Any?, p2: List<Any>, p3: Int): Boolean = p1 is ErrorView
}
