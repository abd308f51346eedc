package app.subscriptionpayment

import hu.jalbenex.core.data.network.model.loyalty.LoyaltyMemberResponse
import hu.jalbenex.core.domain.model.subscription.SubscriptionItem

/** The changed subscription, read from the member loaded again after the change. */
class SubscriptionModificationMapper(
    private val viewModel: SubscriptionPaymentViewModel,
    private val subscriptionId: String,
) : (LoyaltyMemberResponse) -> SubscriptionItem? {
    override fun invoke(response: LoyaltyMemberResponse): SubscriptionItem? = viewModel.mapLoyaltyOrSurvey(response, subscriptionId)
}
