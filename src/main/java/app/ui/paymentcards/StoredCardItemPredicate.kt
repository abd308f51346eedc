/*
 * Matches adapter items that are StoredCard, whatever the list or position; instance is a shared
 * object.
 */
package app.ui.paymentcards

import hu.jalbenex.core.domain.model.pap.paymentandbilling.StoredCard

class StoredCardItemPredicate : (Any?, List<Any>, Int) -> Boolean {
    override fun invoke(item: Any?, items: List<Any>, position: Int): Boolean {
        return item is StoredCard
    }

    companion object {
        val instance = StoredCardItemPredicate()
    }

}
