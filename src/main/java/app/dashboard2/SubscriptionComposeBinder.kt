/*
 * Bind-time step that sets a themed CouponListContent as the ComposeView's content. It passes
 * along the delegate scope, the analytics manager and the click handlers, so every bind sets the
 * content afresh.
 */
package app.dashboard2

import androidx.compose.ui.platform.ComposeView
import app.analytics.AnalyticsManager
import app.dashboard.CouponClickHandler
import app.dashboard.DashboardRewardsAction
import adapters.AdapterDelegateScope
import app.ui.setThemedContent

internal class SubscriptionComposeBinder(
    private val composeView: ComposeView,
    private val delegateScope: AdapterDelegateScope<*>,
    private val analytics: AnalyticsManager,
    private val onCouponClick: CouponClickHandler,
    private val onRetry: DashboardRewardsAction,
) : (List<Any>) -> Unit {
    override fun invoke(it: List<Any>) {
        composeView.setThemedContent {
            // onRetry here is the DashboardRewardsAction that ComposeSectionBinder passes as its
            // onSeeAll.
            CouponListContent(delegateScope, analytics, onCouponClick, onRetry)
        }
    }
}
