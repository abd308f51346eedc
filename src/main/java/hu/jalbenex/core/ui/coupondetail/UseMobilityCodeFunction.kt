/*
 * Callback for the action buttons slot that copies the coupon code under the label "discount code"
 * and then, for Limo or Plugee coupons only, shows a success toast.
 */
package hu.jalbenex.core.ui.coupondetail

import android.content.Context
import extensions.copyCode
import hu.jalbenex.core.domain.model.CouponItem
import hu.jalbenex.core.ui.compose.component.common.toast.ToastType
import toast.ToastConfig

internal class UseMobilityCodeFunction(
    private val receiver: CouponDetailFragment
) : Function2<CouponItem, Context, Unit> {

    override fun invoke(coupon: CouponItem, context: Context) {
        // A null code is passed on as an empty string.
        context.copyCode("discount code", coupon.code.orEmpty())
        // Limo is checked first, so a coupon flagged as both gets the Limo message, and a coupon
        // flagged as neither gets no toast.
        val toastMessage = when {
            coupon.isLimoCoupon -> 2132017797
            coupon.isPlugeeCoupon -> 2132017798
            else -> null
        }
        toastMessage?.let {
            receiver.viewModel.showToast(
                ToastConfig(
                    it,
                    ToastType.SUCCESS
                )
            )
        }
    }
}
