package hu.jalbenex.core.ui.subscription.subscriptionDetail

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.analytics.AnalyticsManager
import app.api.mapping.ServiceResult
import app.dashboard.DashboardActionLambda
import app.persistence.PersistentDataSource
import app.subscriptionpayment.StoredCardMapper
import app.subscription.wiring.SubscriptionController
import app.viewmodel.BasePresenter
import hu.jalbenex.core.data.network.model.payment.PaymentMethodsRequest
import hu.jalbenex.core.domain.model.pap.paymentandbilling.StoredCard
import hu.jalbenex.core.domain.model.subscription.SubscriptionItem

/** One subscription of the member; after the member is loaded again it shows the stored copy. */
class SubscriptionDetailViewModel(
    val persistentDataSource: PersistentDataSource,
    val analyticsManager: AnalyticsManager,
    val subscriptionController: SubscriptionController,
    val context: Context,
) : BasePresenter<SubscriptionItem?>(null) {

    val subscription: SubscriptionItem? get() = state

    /** The member's card the subscription is paid with, once the cards are loaded; the screen redraws when it changes. */
    var card: StoredCard? by mutableStateOf(null)

    /** Shows [item] at once, then the member's stored copy of it and its card once the member is loaded again. */
    fun open(item: SubscriptionItem) {
        state = item
        launch {
            subscriptionController.subscriptionInteractor.getLoyaltyMember()
            val current = persistentDataSource.loyaltyData?.subscriptions?.firstOrNull { it.id == item.id } ?: state
            val cardId = current?.subscriptionInstance?.paymentMethodId
            card = cardId?.let { id ->
                (subscriptionController.paymentInteractor.getPaymentMethods(PaymentMethodsRequest())
                    .map(DashboardActionLambda(id, 1)).map(StoredCardMapper(0)) as? ServiceResult.Response)?.body as? StoredCard
            }
            state = current
        }
    }
}
