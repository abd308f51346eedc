/*
 * Holds a coupon row's views, found once when the holder is built, along with the analytics
 * manager, tier level and click callback that binding code reads from it.
 */
package app.offers.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.analytics.AnalyticsManager
import app.coupons.CouponClickCallback
import hu.jalbenex.core.domain.model.CouponItem
import hu.jalbenex.core.domain.model.TierLevel
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder

open class CouponViewHolder(delegate : AdapterDelegateViewHolder<CouponItem>,
                            val handler: AnalyticsManager,
                            val tierLevel: TierLevel,
                            onCouponClick: CouponClickCallback,
                ) : BaseViewHolder<CouponItem>(delegate) {
    /**
     * Kept as a plain function type so callers invoke it with the coupon, a view and an int; the
     * assignment compiles only because CouponClickCallback is such a function.
     */
    @JvmField
    val onCouponClick: (CouponItem, View, Int) -> Unit = onCouponClick
    /**
     * Each cast lookup throws during construction if its view is missing or has another type.
     */
    val titleView = delegate.findViewById<View>(2131364018) as TextView
    val rootView: View = delegate.findViewById<View>(2131364110)
    val valueView = delegate.findViewById<View>(2131364113) as TextView
    val imageView = delegate.findViewById<View>(2131362905) as ImageView
    @JvmField
    val badgeView: View = delegate.findViewById<View>(2131363575)
}
