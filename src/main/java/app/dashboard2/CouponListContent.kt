package app.dashboard2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import adapters.AdapterDelegateScope
import analytics.OfferEvent
import app.analytics.AnalyticsManager
import app.dashboard.CouponClickHandler
import app.dashboard.DashboardRewardsAction
import app.visibility.AnalyticsScope
import app.visibility.VisibilityTracker
import hu.jalbenex.core.domain.model.CouponItem
import hu.jalbenex.core.domain.model.dashboard.CouponData
import hu.jalbenex.core.util.analytics.event.BaseOfferEvent

/** Snaps a coupon's start to 16dp from the row's start. */
class CouponSnapPosition(private val density: Density) : SnapPosition {
    override fun position(layoutSize: Int, itemSize: Int, beforeContentPadding: Int, afterContentPadding: Int, itemIndex: Int, itemCount: Int): Int =
        with(density) { 16.dp.roundToPx() }
}

/**
 * The coupon cards of the carousel: a tap runs [onCouponClick] with the coupon and its position, and
 * each coupon seen while the row is on screen is logged once as an offer-visible event.
 */
fun LazyListScope.couponItems(coupons: List<CouponItem>, scope: AnalyticsScope, analytics: AnalyticsManager, onCouponClick: CouponClickHandler) =
    itemsIndexed(coupons, key = { _, coupon -> coupon.id }) { index, coupon ->
        LaunchedEffect(coupon.id, scope.isVisible) {
            if (scope.isVisible && scope.markSeen(coupon.id)) analytics.logEvent(
                OfferEvent(coupon.getOfferTypeForAnalytics(), coupon.title, coupon.id, BaseOfferEvent.Location.home_screen, index, !coupon.code.isNullOrEmpty())
            )
        }
        Card(Modifier.width(240.dp).clickable { onCouponClick(coupon, index) }) {
            Text(coupon.title, Modifier.padding(16.dp))
        }
    }

/** The coupons row of the home tab: the latest coupons of the row's [CouponData] and the "see all" link. */
@Composable
fun CouponListContent(holder: AdapterDelegateScope<*>, analytics: AnalyticsManager, onCouponClick: CouponClickHandler, onSeeAll: DashboardRewardsAction) {
    val tracker = remember { VisibilityTracker() }
    val renderer = CouponSectionRenderer(holder.item as CouponData, analytics, onCouponClick, onSeeAll)
    with(renderer) { tracker.renderCoupons() }
}
