package app.ui

import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.StoredPaymentMethod
import gh.k_2
import gh.o_2

/**
 * Drops Google Pay entries by type; a null list stays null.
 */
fun List<PaymentMethod>?.filterOutGooglePay(): ArrayList<PaymentMethod>? =
    this?.filterTo(ArrayList()) { it.type != "paywithgoogle" }

fun sortDefaultCardFirst(defaultCardId: String, list: List<StoredPaymentMethod>) =
    o_2.W(list).apply {
        val comparator = DefaultCardComparator(defaultCardId)
        // Sorting is skipped for an empty or single-element list.
        if (size > 1) k_2.m(this, comparator)
    }
