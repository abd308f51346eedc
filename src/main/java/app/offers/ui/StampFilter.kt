/*
 * Adapter match check: true only for Punchcard.Stamp items; list and index are unused.
 */
package app.offers.ui

import hu.jalbenex.core.domain.model.Punchcard

object StampFilter : (Any?, List<Any?>, Int) -> Boolean {
    override fun invoke(any: Any?, all: List<Any?>, index: Int): Boolean {
        return any is Punchcard.Stamp
    }
}
