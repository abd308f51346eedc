/*
 * Builds a tier benefit offer event for a coupon at the rewards location, using the owning
 * holder's binding adapter position at invoke time and flagging whether the coupon has a code.
 */
package app.offers.ui;

import hu.jalbenex.core.domain.model.CouponItem;
import hu.jalbenex.core.util.analytics.event.BaseOfferEvent;

import kotlin.jvm.functions.Function0;

import analytics.OfferEvent;

public final class TierBenefitOfferFactory implements Function0<OfferEvent> {
    public final CouponItem coupon;
    public final CouponViewHolder owner;

    public TierBenefitOfferFactory(CouponItem couponItem, CouponViewHolder couponViewHolder) {
        this.coupon = couponItem;
        this.owner = couponViewHolder;
    }

    @Override
    public final OfferEvent invoke() {
        CouponItem couponItem = this.coupon;
        String code;
        // The flag is true only for a non-null, non-empty code, so null or an empty string gives
        // false and any other string gives true.
        OfferEvent offerEvent = new OfferEvent(BaseOfferEvent.OfferType.tier_benefit, couponItem.getTitle(), couponItem.getId(), BaseOfferEvent.Location.rewards, this.owner.delegate.getBindingAdapterPosition(), !((code = couponItem.getCode()) == null || code.length() == 0));
        return offerEvent;
    }
}
