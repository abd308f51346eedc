/*
 * Stand-in for the card entry of Adyen Checkout 5 (the card component's form), which the registry
 * does not serve: the card number, expiry date and security code fields and the card's check (the
 * number's Luhn sum, an expiry not past, a code of 3 or 4 digits). A valid card is handed on as the
 * payment provider takes it for storing: its brand, last four digits and expiry, never its number.
 */
package com.adyen.checkout.card

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.widget.LinearLayout
import com.adyen.checkout.ui.core.internal.ui.view.AdyenTextInputEditText
import java.time.YearMonth

class CardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    val cardNumberInput = field("Card number")
    val expiryDateInput = field("Expiry date (MM/YY)")
    val securityCodeInput = field("Security code")

    init {
        orientation = VERTICAL
    }

    private fun field(hint: String) = AdyenTextInputEditText(context).also {
        it.hint = hint
        it.inputType = if (hint.startsWith("Expiry")) InputType.TYPE_CLASS_DATETIME else InputType.TYPE_CLASS_NUMBER
        addView(it)
    }

    /** The typed card, or null while it is not a valid card. */
    fun paymentMethod(): CardPaymentMethod? {
        val number = cardNumberInput.text.toString().filter { it.isDigit() }
        val expiry = Regex("""(\d{2})/(\d{2})""").matchEntire(expiryDateInput.text.toString().trim()) ?: return null
        val month = expiry.groupValues[1].toInt()
        val year = 2000 + expiry.groupValues[2].toInt()
        val valid = number.length in 12..19 && luhn(number) && month in 1..12 && !YearMonth.of(year, month).isBefore(YearMonth.now()) &&
            securityCodeInput.text.toString().let { code -> code.length in 3..4 && code.all { it.isDigit() } }
        return if (valid) CardPaymentMethod(brandOf(number), number.takeLast(4), expiry.groupValues[1], year.toString()) else null
    }

    /** Every second digit from the right doubled (less 9 above 9); the sum of all is a multiple of 10. */
    private fun luhn(number: String) = number.reversed().withIndex()
        .sumOf { (i, c) -> (c - '0').let { d -> if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d } } % 10 == 0

    private fun brandOf(number: String) = when {
        number.startsWith("34") || number.startsWith("37") -> "amex"
        number.take(2).toInt() in 51..55 || number.take(4).toInt() in 2221..2720 -> "mc"
        number.startsWith("4") -> "visa"
        number.startsWith("5") || number.startsWith("6") -> "maestro"
        else -> "unknown"
    }
}

/** A card as the payment provider takes it for storing. */
class CardPaymentMethod(val brand: String, val lastFour: String, val expiryMonth: String, val expiryYear: String, val type: String = "scheme")
