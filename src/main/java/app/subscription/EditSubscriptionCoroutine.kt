package app.subscription

import app.api.mapping.ServiceResult
import app.subscriptionpayment.SubscriptionModificationMapper
import app.subscriptionpayment.SubscriptionPaymentViewModel
import hu.jalbenex.core.data.network.model.subscription.UpdateSubscriptionBillingAddressRequest
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The edit screen's save (DelegatedActionLambda kind 1): the billing address picked there goes to
 * the subscription [subscriptionDefinitionId], whose instance [subscriptionInstanceId] the screen
 * edits. The changed subscription, or the failure, is handed to the screen through
 * [SubscriptionPaymentViewModel.saved].
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun EditSubscriptionCoroutine(
    viewModel: SubscriptionPaymentViewModel,
    subscriptionDefinitionId: String,
    subscriptionInstanceId: String,
    continuation: Continuation<Unit>?,
): suspend CoroutineScope.() -> Unit = {
    val request = UpdateSubscriptionBillingAddressRequest(subscriptionDefinitionId, viewModel.billingAddressId.orEmpty())
    val result = viewModel.subscriptionInteractor.updateBillingAddress(request)
        .map(SubscriptionModificationMapper(viewModel, subscriptionDefinitionId))
    if (result is ServiceResult.Response) viewModel.subscription = result.body
    viewModel.saved.value = result
}
