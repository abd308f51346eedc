/*
 * Matches adapter items that are PaymentDetailsEmptyListItem, whatever the list or position;
 * instance is a shared object.
 */
package app.ui.paymentcards

import hu.jalbenex.core.domain.model.pap.paymentandbilling.PaymentDetailsEmptyListItem

class EmptyListItemPredicate : (Any?, List<Any>, Int) -> Boolean {
    override fun invoke(item: Any?, items: List<Any>, position: Int): Boolean {
        return item is PaymentDetailsEmptyListItem
    }

    companion object {
        val instance = EmptyListItemPredicate()
    }

}
