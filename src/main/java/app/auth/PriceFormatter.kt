package app.auth

import android.content.Context
import hu.jalbenex.core.R
import java.text.NumberFormat
import java.util.Currency

/** Writes prices for the screens. */
object PriceFormatter {
    /** [price] in whole units of [currency] (the app's `currency_code` when null), e.g. "9 900 HUF". */
    fun format(price: Long, currency: String?, context: Context): String {
        val format = NumberFormat.getCurrencyInstance(context.resources.configuration.locales[0])
        format.currency = Currency.getInstance(currency ?: context.getString(R.string.currency_code))
        format.maximumFractionDigits = 0
        return format.format(price)
    }
}
