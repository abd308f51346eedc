package stickers

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.rewards.bcm.redeem.BcmRedeemOptionDetailsData

/** Opens the details of the sticker redeem option tapped in the sticker list. */
class StickerClickHandler(private val fragment: StickerListFragment) : (String, Int, View) -> Unit {
    override fun invoke(optionId: String, requiredStickers: Int, view: View) {
        fragment.findNavController().navigate(
            R.id.bcmRedeemOptionDetailsFragment,
            bundleOf("bcmRedeemOptionDetailsData" to BcmRedeemOptionDetailsData(optionId)),
        )
    }
}
