/*
 * Keeps coupon data and handlers and exposes them as a composable that forwards to
 * renderCouponSection. Because renderCoupons is a member extension on AnalyticsScope, callers need
 * both this renderer and an AnalyticsScope in scope.
 */
package app.dashboard2

import androidx.compose.runtime.Composable
import app.analytics.AnalyticsManager
import app.dashboard.CouponClickHandler
import app.dashboard.DashboardRewardsAction
import app.visibility.AnalyticsScope
import hu.jalbenex.core.domain.model.dashboard.CouponData

/**
 * Compose implementation of the dashboard coupons row.
 */
internal class CouponSectionRenderer(
    private val coupons: CouponData,
    private val configurator: AnalyticsManager,
    private val onCouponClick: CouponClickHandler,
    private val onSeeAll: DashboardRewardsAction,
) {
    @Composable
    fun AnalyticsScope.renderCoupons() {
        // Only latestCoupons is read from the CouponData. No other field of it reaches the
        // section.
        renderCouponSection(
            coupons = coupons.latestCoupons,
            configurator = configurator,
            onCouponClick = onCouponClick,
            onSeeAll = onSeeAll
        )
    }
}
