package hu.jalbenex.core.ui.subscription.subscriptionDetail

import android.content.Context
import app.analytics.AnalyticsManager
import app.persistence.PersistentDataSource
import app.subscription.wiring.SubscriptionController
import app.viewmodel.BasePresenter
import hu.jalbenex.core.domain.model.subscription.SubscriptionItem

/** One subscription of the member; after the member is loaded again it shows the stored copy. */
class SubscriptionDetailViewModel(
    val persistentDataSource: PersistentDataSource,
    val analyticsManager: AnalyticsManager,
    val subscriptionController: SubscriptionController,
    val context: Context,
) : BasePresenter<SubscriptionItem?>(null) {

    val subscription: SubscriptionItem? get() = state

    /** Shows [item] at once, then the member's stored copy of it once the member is loaded again. */
    fun open(item: SubscriptionItem) {
        state = item
        launch {
            subscriptionController.subscriptionInteractor.getLoyaltyMember()
            state = persistentDataSource.loyaltyData?.subscriptions?.firstOrNull { it.id == item.id } ?: state
        }
    }
}
