package hu.jalbenex.core.ui.pap.selectfuelamount

import java.util.Locale

/** Writes a fuel amount in forints; the starred form marks the amount to be reserved. */
class AmountFormatter {
    fun format(amount: Float): String = String.format(Locale.ROOT, "%.0f Ft", amount)

    fun formatStarred(amount: Float): String = format(amount) + "*"
}
