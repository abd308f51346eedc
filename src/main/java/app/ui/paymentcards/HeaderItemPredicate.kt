/*
 * Matches adapter items that are PaymentDetailsHeader, whatever the list or position; instance is
 * a shared object.
 */
package app.ui.paymentcards

import hu.jalbenex.core.domain.model.pap.paymentandbilling.PaymentDetailsHeader

class HeaderItemPredicate : (Any?, List<Any>, Int) -> Boolean {
    override fun invoke(item: Any?, items: List<Any>, position: Int): Boolean {
        return item is PaymentDetailsHeader
    }

    companion object {
        val instance = HeaderItemPredicate()
    }

}
