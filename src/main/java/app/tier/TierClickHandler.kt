package app.tier

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.CouponItem

/** Opens the tier benefit tapped in the tier benefits list as a tier reward. */
class TierClickHandler(private val fragment: Fragment) : (CouponItem, View, Int) -> Unit {
    override fun invoke(coupon: CouponItem, view: View, position: Int) {
        fragment.findNavController().navigate(R.id.couponDetailsFragment, bundleOf("couponId" to coupon.id, "tierReward" to true))
    }
}
