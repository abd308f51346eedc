/*
 * Forwards a coupon click to the owning holder's onCouponClick callback, passing the coupon, the
 * holder's view and its current binding adapter position.
 */
package app.offers.ui;

import android.view.View;

import hu.jalbenex.core.domain.model.CouponItem;

public final class CouponClickListener implements View.OnClickListener {
    public final BaseDelegateViewHolder owner;
    public final CouponItem coupon;

    public CouponClickListener(BaseDelegateViewHolder baseDelegateViewHolder, CouponItem couponItem) {
        this.owner = baseDelegateViewHolder;
        this.coupon = couponItem;
    }

    @Override
    public final void onClick(View view) {
        BaseDelegateViewHolder baseDelegateViewHolder = this.owner;
        // The owner's fields are read on each click, so a replaced callback or a changed position
        // is picked up.
        baseDelegateViewHolder.onCouponClick.invoke(this.coupon, baseDelegateViewHolder.view, Integer.valueOf(baseDelegateViewHolder.delegate.getBindingAdapterPosition()));
    }
}
