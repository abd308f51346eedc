/*
 * Declares one factory method for each dashboard row kind, and each returns an ItemViewType. Each
 * method takes only the collaborators its row needs: a click listener, the AnalyticsManager, a
 * TierLevel, an ImageLoader or the backing item list.
 */
package app.offers.ui

import app.ui.adapter.ItemViewType
import app.analytics.AnalyticsManager
import app.api.mapping.DeleteOrClickHandler
import app.dashboard.RewardsClickListener
import app.dashboard.StationDashboardItem
import app.dashboard.SubscriptionClickListener
import app.images.ImageLoader
import app.places.PredictionSource
import hu.jalbenex.core.domain.model.TierLevel

interface DelegateFactory {
    fun createStationDelegate(
        clickListener: StationDashboardItem,
        analyticsManager: AnalyticsManager,
        items: List<Any>,
    ): ItemViewType

    fun createRewardsDelegate(
        analyticsManager: AnalyticsManager,
        clickListener: RewardsClickListener,
    ): ItemViewType

    fun createChallengeDelegate(
        analyticsManager: AnalyticsManager,
        tierLevel: TierLevel,
        loader: ImageLoader,
    ): ItemViewType

    /**
     * Takes a mutable ArrayList, while createStationDelegate takes a read-only List.
     */
    fun createSubscriptionDelegate(
        clickListener: SubscriptionClickListener,
        analyticsManager: AnalyticsManager,
        items: ArrayList<Any>,
    ): ItemViewType

    fun createPredictionDelegate(
        onAddressClickListener: PredictionSource,
    ): ItemViewType

    fun createTierDelegate(
        tierLevel: TierLevel,
        tierClickListener: DeleteOrClickHandler,
    ): ItemViewType
}
