/*
 * Function object that draws an offer label by passing the coupon to OfferLabelRenderer.render,
 * with changed masked by 0xe.
 */
package coupon.ui

import androidx.compose.runtime.Composer
import hu.jalbenex.core.domain.model.CouponItem

object OfferLabelAction : Function3<CouponItem, Composer, Int, Unit> {

    override
    fun invoke(
        offer: CouponItem,
        composer: Composer,
        changed: Int,
    ) = offerlabel.OfferLabelRenderer.render(
            offer, composer, changed and 0xe,
        )
}
