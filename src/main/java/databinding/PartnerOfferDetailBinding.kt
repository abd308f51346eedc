/*
 * Holds the partner-offer detail layout's views, found by id once in bind. The root itself is kept
 * as rootLayout, typed as a ViewGroup.
 */
package databinding

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.common.CoreToast

/** The views of layout fragment_partner_offer_detail. */
class PartnerOfferDetailBinding private constructor(
    val rootLayout: ViewGroup,
    val image: ImageView,
    val title: TextView,
    val showDetailsButton: TextView,
    val detailLongDescription: TextView,
    val activateButton: Button,
    val promoCode: TextView,
    val copyButton: Button,
    val qrCodeButton: Button,
    val toast: CoreToast,
) : ViewBinding {
    /**
     * Returns the same view that was passed to bind.
     */
    override fun getRoot(): View = rootLayout

    companion object {
        @JvmStatic
        fun bind(root: View) = PartnerOfferDetailBinding(
            root as ViewGroup,
            root.findViewById(R.id.partnerOfferImage),
            root.findViewById(R.id.partnerOfferTitle),
            root.findViewById(R.id.showDetailsButton),
            root.findViewById(R.id.detailLongDescription),
            root.findViewById(R.id.activateButton),
            root.findViewById(R.id.promoCode),
            root.findViewById(R.id.copyButton),
            root.findViewById(R.id.qrCodeButton),
            root.findViewById(R.id.toast),
        )
    }
}
