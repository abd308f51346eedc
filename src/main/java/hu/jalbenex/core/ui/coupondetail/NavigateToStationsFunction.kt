/*
 * Callback for the stations section that opens the station finder limited to one coupon. It builds
 * filters from the coupon's id, sesIds and title, stores them in the view model's station filter
 * holder, and then navigates.
 */
package hu.jalbenex.core.ui.coupondetail

import extensions.navigateTo
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.CouponItem
import hu.jalbenex.core.domain.model.stationfinderfilter.StationFilters
import hu.jalbenex.core.domain.model.stationfinderfilter.StationSpecificCoupon

internal class NavigateToStationsFunction(private val receiver: CouponDetailFragment) : Function1<CouponItem, Unit> {

    override fun invoke(coupon: CouponItem) {
        val viewModel = receiver.viewModel
        val filters = StationFilters(
            coupon = StationSpecificCoupon(
                coupon.id,
                coupon.sesIds,
                coupon.title
            )
        )
        // Set before navigating, replacing any filters cached earlier.
        viewModel.stationFilterHolder.stationFilterDataSource.cachedFilters = filters

        receiver.navigateTo(R.id.navigation_station_finder)
    }
}
