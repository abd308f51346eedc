/*
 * Expands or collapses the long description of a partner offer.
 */
package calvaro

import android.view.View
import app.ui.getRemoteStringFor
import databinding.PartnerOfferDetailBinding
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.partnerofferdetails.CalvaRoFragment
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

class DetailsToggleClickListener(private val fragment: CalvaRoFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val binding = fragment.viewBinding as PartnerOfferDetailBinding
        // The delayed transition must start before any view changes, so that the button and
        // visibility updates below are animated as one change.
        TransitionManager.beginDelayedTransition(binding.rootLayout, AutoTransition())

        val longDescription = (fragment.viewBinding as PartnerOfferDetailBinding).detailLongDescription
        // Only VISIBLE counts as shown: GONE or INVISIBLE both lead to expanding.
        val visibilityToSet = if (longDescription.visibility == View.VISIBLE) {
            (fragment.viewBinding as PartnerOfferDetailBinding).showDetailsButton.text = fragment.getRemoteStringFor(
                R.string.app_see_details,
                false,
            )
            (fragment.viewBinding as PartnerOfferDetailBinding).showDetailsButton.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_chevron_right,
                0,
            )
            View.GONE
        } else {
            (fragment.viewBinding as PartnerOfferDetailBinding).showDetailsButton.text = fragment.getRemoteStringFor(
                R.string.app_hide_details,
                false,
            )
            (fragment.viewBinding as PartnerOfferDetailBinding).showDetailsButton.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_chevron_up,
                0,
            )
            View.VISIBLE
        }
        // Visibility is applied last, after both button updates.
        longDescription.visibility = visibilityToSet
    }
}
