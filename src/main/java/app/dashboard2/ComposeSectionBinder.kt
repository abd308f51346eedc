/*
 * Creation-time hook for the coupons item. It finds the ComposeView with id couponList and
 * registers a SubscriptionComposeBinder that receives the analytics manager and both click
 * handlers.
 */
package app.dashboard2

import androidx.compose.ui.platform.ComposeView
import app.analytics.AnalyticsManager
import app.dashboard.CouponClickHandler
import app.dashboard.DashboardRewardsAction
import adapters.AdapterDelegateScope
import hu.jalbenex.core.R

internal class ComposeSectionBinder(
    private val configurator: AnalyticsManager,
    private val onCouponClick: CouponClickHandler,
    private val onSeeAll: DashboardRewardsAction,
) : (AdapterDelegateScope<*>) -> Unit {
    override fun invoke(holder: AdapterDelegateScope<*>) {
        val view = holder.findViewById<ComposeView>(R.id.couponList)
        // The binder is registered through holder.bind rather than run here, because its content
        // is set when the item is bound, with the payload list.
        holder.bind(
            SubscriptionComposeBinder(
                view, holder,
                configurator, onCouponClick, onSeeAll
            )
        )
    }
}
