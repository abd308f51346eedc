/*
 * Loads the billing address on the IO dispatcher and stores it in the view model. The view model
 * shows loading first. A response updates the customer's personal information, is kept as
 * billingAddressResponse and sets an empty navigation state. Any other result queues an error
 * event instead.
 */
package hu.jalbenex.core.ui.pap.overview

import app.viewmodel.IoDispatcher
import app.fueling.nav.EmptyNavDirection
import app.fueling.nav.FuelingOverviewLoadCoroutine
import fueling.LoadingState
import hu.jalbenex.core.data.network.model.payment.BillingAddressResponse
import app.api.mapping.ServiceResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.loadBillingAddressCoroutine(viewModel: PapOverviewViewModel) {
    viewModel.state = LoadingState
    withContext(IoDispatcher) { FuelingOverviewLoadCoroutine(viewModel.fuelingOverviewPresenter)() }.let {
        when (it) {
            is ServiceResult.Response -> {
                (it.body as BillingAddressResponse).updatePersonalInformation(
                    customer = viewModel.persistentDataSource.customer,
                    context = viewModel.context
                )
                // This is kept so that selectedBillingAddress can later pick the selected entry
                // from it.
                viewModel.billingAddressResponse = it.body as BillingAddressResponse

                viewModel.state = EmptyNavDirection
            }
            else -> viewModel.postQueuedEvent(PapOverviewViewModel.ShowErrorEvent)
        }
    }
}
