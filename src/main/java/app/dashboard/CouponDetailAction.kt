/*
 * Navigation directions to the coupon detail screen. The arguments getter builds a new Bundle on
 * each read, holding the coupon id and the deep-link flag.
 */
package app.dashboard

import android.os.Bundle
import androidx.navigation.NavDirections
import hu.jalbenex.core.R

/** Directions from the dashboard to a coupon's detail screen. */
data class CouponDetailAction(val couponId: String, val fromDeepLink: Boolean) : NavDirections {
    override val actionId = R.id.action_dashboard_to_coupon_detail

    override val arguments: Bundle
        get() = Bundle().apply {
            // These keys must match the destination's argument names, or the values are not found
            // there.
            putString("couponId", couponId)
            putBoolean("fromDeepLink", fromDeepLink)
        }
}
