/*
 * Callback for the restore-stickers section that navigates to the restore-stickers destination
 * with the coupon's code.
 */
package hu.jalbenex.core.ui.coupondetail

import androidx.navigation.fragment.findNavController
import coupon.RestoreStickersDirections
import app.navigation.navigateSafely as safeNavigate
import hu.jalbenex.core.domain.model.CouponItem

internal class RestoreStickersFunction(
    private val receiver: CouponDetailFragment
) : Function1<CouponItem, Unit> {

    override fun invoke(coupon: CouponItem) {
        val navController = receiver.findNavController()
        // A coupon without a code does nothing when tapped.
        coupon.code?.let { code ->
            navController.safeNavigate(RestoreStickersDirections(code), null)
        }
    }
}
