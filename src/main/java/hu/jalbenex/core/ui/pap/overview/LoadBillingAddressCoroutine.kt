package hu.jalbenex.core.ui.pap.overview

import app.viewmodel.IoDispatcher
import app.fueling.nav.EmptyNavDirection
import app.fueling.nav.FuelingOverviewLoadCoroutine
import fueling.LoadingState
import hu.jalbenex.core.data.network.model.payment.BillingAddressResponse
import app.api.mapping.ServiceResult
import th.H_2
import th.e_2

suspend fun H_2.loadBillingAddressCoroutine(viewModel: PapOverviewViewModel) {
    viewModel.state = LoadingState
    e_2.d(
        IoDispatcher,
        FuelingOverviewLoadCoroutine(viewModel.fuelingOverviewPresenter, null)
    ).let {
        when (it) {
            is ServiceResult.Response -> {
                (it.body as BillingAddressResponse).updatePersonalInformation(
                    customer = viewModel.persistentDataSource.getCustomer2(),
                    context = viewModel.context
                )
                viewModel.billingAddressResponse = it.body as BillingAddressResponse

                viewModel.state = EmptyNavDirection
            }
            else -> viewModel.postQueuedEvent(PapOverviewViewModel.ShowErrorEvent)
        }
    }
}
