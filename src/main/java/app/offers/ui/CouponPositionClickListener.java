/*
 * Passes the coupon, the holder's badge view as anchor and the holder's current binding adapter
 * position to the holder's onCouponClick callback when clicked.
 */
package app.offers.ui;

import android.view.View;

import hu.jalbenex.core.domain.model.CouponItem;

public final class CouponPositionClickListener implements View.OnClickListener {
    public final CouponViewHolder owner;
    public final CouponItem coupon;

    public CouponPositionClickListener(CouponItem couponItem, CouponViewHolder couponViewHolder) {
        this.owner = couponViewHolder;
        this.coupon = couponItem;
    }

    @Override
    public final void onClick(View view) {
        CouponViewHolder couponViewHolder = this.owner;
        // The position is read at click time and boxed for the callback.
        couponViewHolder.onCouponClick.invoke(this.coupon, couponViewHolder.badgeView, Integer.valueOf(couponViewHolder.delegate.getBindingAdapterPosition()));
    }
}
