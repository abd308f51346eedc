package app.coupons

import android.view.View
import hu.jalbenex.core.domain.model.CouponItem

/** A tap on a coupon row: the coupon, the view it was tapped on and the row's position. */
typealias CouponClickCallback = (CouponItem, View, Int) -> Unit
