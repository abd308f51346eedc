package hu.jalbenex.core.util

import android.content.Context
import app.analytics.AnalyticsManager
import hu.jalbenex.core.ui.common.CoreToast

/** Pay-at-pump helpers. */
object PaymentUtils {

    /** What a pump's QR link names: the station, the pump's number and the link's extra part. */
    data class QRData(val stationId: String, val pumpNumber: Int, val args: String?)

    /** Shows the error [message] (and [subtext]) in [toast]. */
    fun showErrorToast(context: Context, analyticsManager: AnalyticsManager, toast: CoreToast, message: Int, subtext: Int?) =
        toast.showWithResources(message, subtext, null)
}
