/*
 * Sends a modification for one subscription through the interactor's deleteSubscription call. It
 * then maps the response with a mapper built from the view model and the subscription id.
 */
package app.subscriptionpayment

import hu.jalbenex.core.data.network.model.subscription.SubscriptionModificationRequest

internal suspend fun subscriptionModificationCoroutine(
    viewModel: SubscriptionPaymentViewModel,
    subscriptionId: String,
    modification: String
): Any? {
    val response =
        viewModel.subscriptionInteractor.deleteSubscription(
            SubscriptionModificationRequest(subscriptionId, modification)
        )
    return response.map(
        SubscriptionModificationMapper(viewModel, subscriptionId)
    )
}
