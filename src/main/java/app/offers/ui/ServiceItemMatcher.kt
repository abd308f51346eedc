/*
 * Selects rows whose item is a ServiceItem; list and position are ignored.
 */
package app.offers.ui

import hu.jalbenex.core.domain.model.ServiceItem

object ServiceItemMatcher : ((Any?, List<Any>, Int) -> Boolean) {
    override fun invoke(
        p1: Any?,
        p2: List<Any>,
        p3: Int,
    ): Boolean = p1 is ServiceItem
}
