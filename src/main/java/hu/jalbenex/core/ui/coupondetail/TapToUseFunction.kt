/*
 * Callback for the action buttons slot that hands the coupon id to the host MainActivity and then
 * leaves the detail screen.
 */
package hu.jalbenex.core.ui.coupondetail

import android.os.Bundle
import hu.jalbenex.core.controller.main.MainActivity

internal class TapToUseFunction(
    private val receiver: CouponDetailFragment
) : Function0<Unit> {

    override fun invoke() {
        val args = receiver.args
        // The cast throws if the host activity is not a MainActivity.
        val activity = receiver.requireActivity() as MainActivity
        val bundle = Bundle().apply {
            // The id comes from the navigation arguments, not from the displayed coupon.
            putString(
                "EXTRA_COUPON_ID",
                args.couponId
            )
        }
        activity.navigateWithExtras(extras = bundle)
        // Goes back after the hand-off, and is skipped when backHandler is null.
        receiver.backHandler?.onBackPressedDispatcher?.onBackPressed()
    }
}
