package pinchange

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.pap.pin.reset.PinResetData

/** From the PIN change on to a PIN reset, for a PIN that is forgotten or blocked. */
class PinChangeToResetDirections(private val data: PinResetData) : NavDirections {
    override val actionId = R.id.action_pinChange_to_pinReset
    override val arguments: Bundle get() = bundleOf("data" to data)
}
