package hu.jalbenex.core.ui.pap.pin.reset

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.pap.pin.create.PinCreateFragment

/**
 * A new payment PIN without the old one (forgotten or blocked), argument "data": typed twice, then
 * set as the PIN set-up sets one; then back to the screen that asked for it.
 */
class PinResetFragment : PinCreateFragment() {

    override fun onPinCreated() {
        findNavController().popBackStack()
    }

    companion object Starter {
        fun start(fragment: Fragment, data: PinResetData) =
            fragment.findNavController().navigate(R.id.pinResetFragment, bundleOf("data" to data))
    }
}
