/*
 * A dialog listing coupon titles, plus the filter that builds the coupon set it shows.
 * filterPersonalizedCoupons maps the member's benefits to CouponItems and keeps the special
 * offers. It wraps them in CouponData, or returns null when none remain. show puts that CouponData
 * into the arguments and adds the dialog to the caller's child fragment manager. onCreateDialog
 * reads it back and adds one TextView per title.
 */
package hu.jalbenex.core.ui.advertisement

import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import hu.jalbenex.core.R
import hu.jalbenex.core.data.network.model.loyalty.LoyaltyMemberResponse
import hu.jalbenex.core.domain.model.CouponItem
import hu.jalbenex.core.domain.model.dashboard.CouponData

/** The modal of the member's personalised coupons, one title a line. */
class PersonalOffersDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Returns null when the key is missing, and the ?. chain then leaves the list empty.
        val coupons = BundleCompat.getSerializable(requireArguments(), KEY_COUPONS, CouponData::class.java)
        // Padding values are raw pixels.
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL; setPadding(48, 24, 48, 0) }
        // Adds the titles in list order; coupons are not deduplicated.
        coupons?.latestCoupons?.forEach { coupon -> list.addView(TextView(requireContext()).apply { text = coupon.title }) }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.personal_offers_title)
            .setView(list)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    companion object {
        private const val KEY_COUPONS = "personalOffers"

        /**
         * Uses the child fragment manager, so the dialog belongs to the given fragment. The tag is
         * the class name.
         */
        fun show(fragment: Fragment, coupons: CouponData) =
            PersonalOffersDialogFragment().apply { arguments = bundleOf(KEY_COUPONS to coupons) }
                .show(fragment.childFragmentManager, "PersonalOffersDialogFragment")
    }
}

/** The member's personalised coupons: the coupons tagged new, or null when there are none. */
fun LoyaltyMemberResponse.filterPersonalizedCoupons(): CouponData? =
    benefits.map { CouponItem.fromBenefitResponse(it) }.filter { it.isSpecialOffer }.takeIf { it.isNotEmpty() }?.let(::CouponData)
