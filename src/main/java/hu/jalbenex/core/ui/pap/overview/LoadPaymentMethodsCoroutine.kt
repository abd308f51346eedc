/*
 * Fetches the payment methods available for a given amount and publishes them as the screen state.
 * It records the amount on the view model and builds the request from string resources and the
 * feature-flag country. It then runs the request on the IO dispatcher. On a response, it moves the
 * customer's default card to the front of the stored methods. Any other result queues an error
 * event.
 */
package hu.jalbenex.core.ui.pap.overview

import app.viewmodel.IoDispatcher
import com.adyen.checkout.components.core.Amount
import com.adyen.checkout.components.core.PaymentMethodsApiResponse
import fueling.LoadingState
import app.fueling.nav.PaymentMethodsLoadedState
import app.fueling.nav.PaymentMethodsRequestCoroutine
import hu.jalbenex.core.R
import hu.jalbenex.core.data.network.model.payment.PaymentMethodsRequest
import app.api.mapping.ServiceResult
import app.ui.FeatureFlags
import app.ui.sortDefaultCardFirst
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.loadPaymentMethodsCoroutine(
    viewModel: PapOverviewViewModel,
    amount: Long
) {
    viewModel.state = LoadingState
    // This replaces the -1 that selectedAmount holds until a load has run.
    viewModel.selectedAmount = amount
    val amountResponse = Amount().apply {
        currency = viewModel.context.resources.getString(R.string.currency_code)
        value = amount
    }
    val payload = PaymentMethodsRequest(
        amount = amountResponse,
        countryCode = FeatureFlags.getInstance(viewModel.context).country,
        shopperReference = viewModel.context.resources.getString(R.string.shopper_reference)
    )
    withContext(IoDispatcher) { PaymentMethodsRequestCoroutine(viewModel.fuelingOverviewPresenter, payload)() }.let {
        when (it) {
            is ServiceResult.Response -> {
                val paymentMethodsApiResponse = (it.body as PaymentMethodsApiResponse).apply {
                    val customer = viewModel.persistentDataSource.customer
                    // Reordering happens only when the customer has a default card id and stored
                    // methods exist; otherwise the list stays in the order returned.
                    customer?.defaultPaymentCardId?.let { id ->
                        storedPaymentMethods = storedPaymentMethods?.let { methods ->
                            sortDefaultCardFirst(id, methods)
                        }
                    }
                }

                viewModel.state = PaymentMethodsLoadedState(
                    paymentMethodsApiResponse = paymentMethodsApiResponse,
                    amount = amountResponse
                )
            }
            else -> viewModel.postQueuedEvent(PapOverviewViewModel.ShowErrorEvent)
        }
    }
}
