/*
 * Filters an optional payment method list by type, and returns a copy of stored methods with the
 * default card moved to the front.
 */
package app.ui

import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.StoredPaymentMethod

/**
 * A null list yields null. Otherwise a new ArrayList is built, leaving the input unchanged.
 */
fun List<PaymentMethod>?.filterOutGooglePay(): ArrayList<PaymentMethod>? =
    this?.filterTo(ArrayList()) { it.type != "paywithgoogle" }

/**
 * The input is copied first. sortWith is stable, so the other methods keep their relative order.
 */
fun sortDefaultCardFirst(defaultCardId: String, list: List<StoredPaymentMethod>) =
    list.toMutableList().apply {
        val comparator = DefaultCardComparator(defaultCardId)
        if (size > 1) sortWith(comparator)
    }
