/*
 * Copies a shown promo code to the clipboard and confirms this with the screen's own toast view.
 */
package calvaro

import android.view.View
import app.ui.FeatureFlags
import databinding.PartnerOfferDetailBinding
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.partnerofferdetails.CalvaRoFragment

class PromoCodeCopyClickListener(private val fragment: CalvaRoFragment, private val promoCode: String) : View.OnClickListener {
    override fun onClick(view: View) {
        // The clipboard entry is labelled "promo code" and holds the code exactly as given to the
        // constructor.
        FeatureFlags.copyToClipboard(
            fragment.requireContext(),
            "promo code",
            promoCode,
        )

        (fragment.viewBinding as PartnerOfferDetailBinding).toast.showWithResources(
            R.string.app_promo_code_copied,
            null,
            null,
        )
    }
}
