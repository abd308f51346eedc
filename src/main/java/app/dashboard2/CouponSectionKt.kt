/*
 * Draws the dashboard coupon section in Compose: a horizontally scrolling coupon row followed by a
 * full-width clickable row that runs the see-all action. The row snaps to positions given by
 * CouponSnapPosition, through a snap layout provider built from the list state and the screen
 * density. Coupon cells come from couponItems, which receives the enclosing AnalyticsScope
 * receiver, the analytics manager and the coupon click handler.
 */
package app.dashboard2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics.AnalyticsManager
import app.dashboard.CouponClickHandler
import app.dashboard.DashboardRewardsAction
import app.ui.compose.ClickableRow
import app.visibility.AnalyticsScope
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.CouponItem

/**
 * The opt-in covers the snapping APIs used below, which Compose Foundation marks experimental.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AnalyticsScope.renderCouponSection(
    coupons: List<CouponItem>,
    configurator: AnalyticsManager,
    onCouponClick: CouponClickHandler,
    onSeeAll: DashboardRewardsAction
) {
    // Created outside the Column so one state object drives both the LazyRow and the snap layout
    // provider.
    val listState = rememberLazyListState()
    val density = LocalDensity.current
    // Snap behaviour of the coupon row
    val snapLayoutInfoProvider = remember(listState, density) {
        // Keyed on listState and density, so a density change rebuilds the provider and
        // CouponSnapPosition gets the new pixel scale.
        SnapLayoutInfoProvider(listState, CouponSnapPosition(density))
    }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Built from the remembered provider, so the fling behavior stays the same across
        // recompositions while the provider is unchanged.
        val flingBehavior = rememberSnapFlingBehavior(snapLayoutInfoProvider)
        // The row sits 16.dp below its top edge and keeps coupons 7.dp apart. The Column adds 8.dp
        // between the row and the see-all row.
        LazyRow(
            modifier = Modifier.trackVisibility(true).padding(top = 16.dp),
            state = listState,
            horizontalArrangement = Arrangement.spacedBy(7.dp),
            flingBehavior = flingBehavior
        ) {
            // The AnalyticsScope receiver is passed explicitly because inside LazyRow the implicit
            // receiver is the LazyListScope.
            couponItems(coupons, this@renderCouponSection, configurator, onCouponClick)
        }
        // The lambda defers onSeeAll until a click and calls it with no arguments.
        ClickableRow(
            title = stringResource(R.string.coupons_row_content_title),
            onClick = { onSeeAll.invoke() },
            modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally)
        )
    }
}
