/*
 * Describes the navigation action from the location check back to the pump QR code scan, carrying
 * a screen configuration. Each read of arguments builds a new Bundle with the config under
 * "screenConfig". The config is stored as Parcelable when its class implements Parcelable and as
 * Serializable otherwise, and the getter throws when it is neither.
 */
package pap.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import hu.jalbenex.core.ui.pap.scanpumpqrcode.ScanPumpQrCodeScreenConfig
import java.io.Serializable

data class ActionCheckLocationBackToScanPumpQrCode(val screenConfig: ScanPumpQrCodeScreenConfig) : NavDirections {
    override val actionId = 2131361901

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is tested first, so a class implementing both interfaces always goes
            // through putParcelable.
            if (Parcelable::class.java.isAssignableFrom(ScanPumpQrCodeScreenConfig::class.java)) {
                result.putParcelable("screenConfig", screenConfig as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ScanPumpQrCodeScreenConfig::class.java)) {
                result.putSerializable("screenConfig", screenConfig as Serializable)
            } else {
                throw UnsupportedOperationException(ScanPumpQrCodeScreenConfig::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
