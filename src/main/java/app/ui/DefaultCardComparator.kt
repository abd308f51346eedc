/*
 * Orders stored payment methods so that any whose id, mapped through toCardId, equals
 * defaultCardId comes first.
 */
package app.ui

import com.adyen.checkout.components.core.StoredPaymentMethod

class DefaultCardComparator(val defaultCardId: String?) : Comparator<StoredPaymentMethod> {

    /**
     * The operands are swapped, so a match on o1 returns false.compareTo(true) = -1 and sorts
     * earlier. A null id matches only when defaultCardId is also null.
     */
    override fun compare(o1: StoredPaymentMethod, o2: StoredPaymentMethod): Int =
        (o2.id?.let(String::toCardId) == defaultCardId).compareTo(o1.id?.let(String::toCardId) == defaultCardId)
}
