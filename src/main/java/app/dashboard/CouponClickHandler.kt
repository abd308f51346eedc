/*
 * Runs with a coupon and its list position, and passes the position straight into the analytics
 * event. The event is logged first, then the handler navigates with this fragment's NavController.
 */
package app.dashboard

import app.ui.CoroutineLauncher
import hu.jalbenex.core.domain.model.CouponItem
import hu.jalbenex.core.ui.dashboard.DashboardFragment
import hu.jalbenex.core.util.analytics.event.BaseOfferEvent
import hu.jalbenex.core.util.analytics.event.OfferClickEvent

// Logs an offer analytics event for the clicked coupon and navigates with the coupon's id.
class CouponClickHandler(private val fragment: DashboardFragment) : (CouponItem, Int) -> Unit {
    override fun invoke(item: CouponItem, index: Int) {
        val offerType = item.getOfferTypeForAnalytics()
        val title = item.title
        val id = item.id
        val code = item.code
        // hasCode is false only for a null or empty code: "" gives false, but " " gives true
        // because blanks are not trimmed.
        val hasCode = !(code == null || code.isEmpty())
        fragment.analytics().logEvent(
            OfferClickEvent(offerType, title, id, BaseOfferEvent.Location.home_screen, index, hasCode)
        )
        CoroutineLauncher.navigate(
            navhost.NavControllerProvider.getNavController(fragment),
            CouponDetailAction(item.id, false),
            null
        )
    }
}
