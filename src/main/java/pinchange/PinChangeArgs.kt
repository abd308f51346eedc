/*
 * Rebuilds the PIN change screen's argument from a navigation bundle; if "data" is missing or of
 * another type, the cast throws.
 */
package pinchange

import android.os.Bundle
import androidx.navigation.NavArgs
import hu.jalbenex.core.ui.pap.pin.change.PinChangeData

/** The PIN change screen's argument "data". */
data class PinChangeArgs(@JvmField val data: PinChangeData) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = PinChangeArgs(bundle.getSerializable("data") as PinChangeData)
    }
}
