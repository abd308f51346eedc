package hu.jalbenex.core.util

import android.content.Context
import app.analytics.AnalyticsManager
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.common.CoreToast
import java.text.NumberFormat
import java.util.Currency

/** Pay-at-pump helpers. */
object PaymentUtils {

    /** What a pump's QR link names: the station, the pump's number and the link's extra part. */
    data class QRData(val stationId: String, val pumpNumber: Int, val args: String?)

    /** Shows the error [message] (and [subtext]) in [toast]. */
    fun showErrorToast(context: Context, analyticsManager: AnalyticsManager, toast: CoreToast, message: Int, subtext: Int?) =
        toast.showWithResources(message, subtext, null)

    /** How [formatNumber] writes a number. */
    enum class NumberType { Currency }

    /** [value] in whole units of the app's currency (`currency_code`), grouped, e.g. "1 490 HUF". */
    fun formatNumber(value: Long, context: Context, type: NumberType): String {
        val currency = Currency.getInstance(context.getString(R.string.currency_code))
        val format = NumberFormat.getCurrencyInstance(context.resources.configuration.locales[0])
        format.currency = currency
        format.maximumFractionDigits = 0
        return format.format(value)
    }

    fun formatAmount(value: Long, context: Context, type: NumberType): String = formatNumber(value, context, type)
}
