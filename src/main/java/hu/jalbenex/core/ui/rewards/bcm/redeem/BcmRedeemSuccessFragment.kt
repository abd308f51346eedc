/*
 * Shows the confirmation after a sticker reward is redeemed. onCreateView inflates the layout, and
 * setupListeners wires its views to the given dialog: the icon cancels it, confirm dismisses it,
 * the action text opens sticker history, and the coupons button uses a ClickHandler.
 */
package hu.jalbenex.core.ui.rewards.bcm.redeem

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.ui.actions.ClickHandler
import base.BaseBindingFragment
import hu.jalbenex.core.R
import hu.jalbenex.core.databinding.FragmentBcmRedeemSuccessBinding
import clicks.setOnClick as setClickListener

class BcmRedeemSuccessFragment : BaseBindingFragment<FragmentBcmRedeemSuccessBinding>(
    FragmentBcmRedeemSuccessBinding::bind,
) {
    override fun setupListeners(dialog: Dialog) {
        // Safe calls skip wiring any view while the binding is still null.
        binding?.icon?.setClickListener { dialog.cancel() }
        binding?.confirmButton?.setClickListener { dismiss() }
        binding?.actionText?.setClickListener { onViewHistoryClicked() }
        binding?.goToCouponsButton?.setOnClickListener(ClickHandler(this, 2))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_bcm_redeem_success, container, false)

    private fun onViewHistoryClicked() {
        // Navigates by destination id to the sticker history screen.
        findNavController().navigate(R.id.navigationStickerHistory)
    }
}
