package component

import androidx.lifecycle.ViewModel
import app.api.mapping.FuelingInteractor
import app.polling.SummaryPollingHelperPresenter
import app.ui.summary.SummaryViewModel
import javax.inject.Provider

/** The pay-at-pump fueling overview, payment and summary screens' view models, served by the component's view model factory. */
internal fun CoreComponent.papPaymentViewModels(): Map<Class<out ViewModel>, Provider<ViewModel>> = mapOf(
    SummaryViewModel::class.java to Provider {
        SummaryViewModel(
            analyticsManager, application, persistentDataSource,
            SummaryPollingHelperPresenter(wire(FuelingInteractor(apiServices.paymentApi, apiServices.fuelingApi))),
        )
    },
)
