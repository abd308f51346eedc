/*
 * Adapter match check: true only for MinigameData items, false for null; list and index are
 * ignored.
 */
package app.offers.ui

import hu.jalbenex.core.domain.model.dashboard.MinigameData

object MinigameFilter : (Any?, List<Any?>, Int) -> Boolean {
    override fun invoke(any: Any?, all: List<Any?>, index: Int): Boolean {
        return any is MinigameData
    }
}
