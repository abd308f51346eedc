/*
 * Describes the navigation from the setup-flow intro to the pump QR code scanner. It passes a
 * screen config that falls back to ScanPumpQrCodeScreenConfig.DEFAULT when the caller gives none.
 * Each read of arguments builds a new Bundle under the key screenConfig.
 */
package app.ui.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.pap.scanpumpqrcode.ScanPumpQrCodeScreenConfig
import java.io.Serializable

data class ActionSetupFlowIntroToScanPumpQrCode(
    val screenConfig: ScanPumpQrCodeScreenConfig = ScanPumpQrCodeScreenConfig.DEFAULT,
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_intro_to_scan_pump_qrCode

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tried first, then Serializable. A config type with neither makes every
            // read of arguments throw.
            if (Parcelable::class.java.isAssignableFrom(ScanPumpQrCodeScreenConfig::class.java)) {
                result.putParcelable("screenConfig", screenConfig as Parcelable)
            } else {
                if (Serializable::class.java.isAssignableFrom(ScanPumpQrCodeScreenConfig::class.java)) {
                    result.putSerializable("screenConfig", screenConfig as Serializable)
                } else {
                    throw UnsupportedOperationException(ScanPumpQrCodeScreenConfig::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return result
        }
}
