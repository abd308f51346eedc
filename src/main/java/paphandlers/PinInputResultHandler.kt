package paphandlers

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.pap.pin.PinInputFragment
import hu.jalbenex.core.ui.pap.pin.reset.PinResetData

/** The member forgot the payment PIN on the PIN input: on to the PIN reset, for what the PIN pays. */
class PinInputResultHandler(private val fragment: PinInputFragment) : () -> Unit {
    override fun invoke() {
        val data = PinResetData(false, fragment.navArgs.data.typeOfPayment)
        fragment.findNavController().navigate(R.id.action_pinInput_to_pinReset, bundleOf("data" to data))
    }
}
