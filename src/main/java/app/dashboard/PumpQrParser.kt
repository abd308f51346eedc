/*
 * Returns null when the pattern finds no match; otherwise the groups fill a QRData.
 */
package app.dashboard

import hu.jalbenex.core.util.PaymentUtils

// Extracts pump QR data from links of the form .../pump/v1/{first}/{number}[/{third}].
class PumpQrParser : (String) -> PaymentUtils.QRData? {
    override fun invoke(input: String): PaymentUtils.QRData? {
        val match = Regex("^.*?(?:://|%23)pump/v1/([^/]+)/(\\d+)(?:/([^/&]+))?(?:&.*?)?$")
            .find(input) ?: return null
        val tool = match.groupValues[1]
        val pumpNumber = match.groupValues[2].toInt()
        val args = match.groups[3]?.value
        return PaymentUtils.QRData(tool, pumpNumber, args)
    }
}
