/*
 * Maps the pay-at-pump overview and summary view model classes to Providers. Each request builds a
 * new view model around a new payment or fueling interactor, with the component's shared
 * application, data source and analytics objects.
 */
package component

import androidx.lifecycle.ViewModel
import app.fueling.nav.PapOverviewRepository
import app.pin.CheckPinHelper
import app.polling.SummaryPollingHelperPresenter
import app.ui.summary.SummaryViewModel
import hu.jalbenex.core.ui.pap.overview.PapOverviewViewModel
import hu.jalbenex.core.util.PaymentHelper
import javax.inject.Provider

/** The pay-at-pump fueling overview, payment and summary screens' view models, served by the component's view model factory. */
internal fun CoreComponent.papPaymentViewModels(): Map<Class<out ViewModel>, Provider<ViewModel>> = mapOf(
    PapOverviewViewModel::class.java to Provider {
        // Each overview view model gets its own payment interactor, PaymentHelper and
        // CheckPinHelper.
        PapOverviewViewModel(
            application, PaymentHelper(application), PapOverviewRepository(newPaymentInteractor()),
            persistentDataSource, CheckPinHelper(), analyticsManager,
        )
    },
    SummaryViewModel::class.java to Provider {
        // The polling helper wraps a new fueling interactor, so each summary view model polls
        // through its own instance.
        SummaryViewModel(
            analyticsManager, application, persistentDataSource,
            SummaryPollingHelperPresenter(newFuelingInteractor()),
        )
    },
)
