package hu.jalbenex.core.ui.pap.pin.reset

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import ext.setNavigationResult
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.SuccessToastMessage
import hu.jalbenex.core.domain.model.pap.PinResetSuccessMessage
import hu.jalbenex.core.ui.pap.pin.create.PinCreateFragment

/**
 * A new payment PIN without the old one (forgotten or blocked), argument "data": typed twice, then
 * set as the PIN set-up sets one; then back to the screen before it (the home tab's dashboard or the
 * profile, where the route pops up to them), which finds a [PinResetSuccessMessage] under
 * [KEY_PIN_RESET_SUCCESS].
 */
class PinResetFragment : PinCreateFragment() {

    override fun onPinCreated() {
        val data = arguments?.getSerializable("data") as? PinResetData
        data?.let { setNavigationResult(KEY_PIN_RESET_SUCCESS, PinResetSuccessMessage(SuccessToastMessage(R.string.pin_reset_success), it.typeOfPayment), null) }
        findNavController().popBackStack()
    }

    companion object Starter {
        const val KEY_PIN_RESET_SUCCESS = "KEY_PIN_RESET_SUCCESS"

        fun start(fragment: Fragment, data: PinResetData) =
            fragment.findNavController().navigate(R.id.pinResetFragment, bundleOf("data" to data))
    }
}
