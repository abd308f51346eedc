package hu.jalbenex.core.util

/** Pay-at-pump helpers. */
object PaymentUtils {

    /** What a pump's QR link names: the station, the pump's number and the link's extra part. */
    data class QRData(val stationId: String, val pumpNumber: Int, val args: String?)
}
