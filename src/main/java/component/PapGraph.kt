package component

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.BiometricCrypto
import app.auth.BiometricPromptHelper
import app.api.mapping.FuelingInteractor
import app.api.mapping.PaymentInteractor
import app.ui.actions.SetupFlowIntroPresenter
import app.ui.pap.OnboardingAnalyticsViewModel
import fuelamount.PapFuelingViewModel
import hu.jalbenex.core.ui.pap.pin.PinInputViewModel
import hu.jalbenex.core.ui.pap.pin.create.PinCreateViewModel
import hu.jalbenex.core.ui.pap.setupflow.util.SetupFlowHelper
import javax.inject.Provider
import setupflow.SetupFlowFactory
import setupflow.SetupFlowViewModel

/** The pay-at-pump set-up flow, PAP onboarding, fuel amount and PIN screens' view models, served by the component's view model factory. */
internal fun CoreComponent.papViewModels(): Map<Class<out ViewModel>, Provider<ViewModel>> {
    val paymentInteractor by lazy { wire(PaymentInteractor(apiServices.paymentApi, persistentDataSource)) }
    return mapOf(
        SetupFlowIntroPresenter::class.java to Provider { SetupFlowIntroPresenter(persistentDataSource, analyticsManager) },
        OnboardingAnalyticsViewModel::class.java to Provider { OnboardingAnalyticsViewModel(analyticsManager) },
        SetupFlowViewModel::class.java to Provider { SetupFlowFactory({ persistentDataSource }, { SetupFlowHelper() }).get() as ViewModel },
        PinCreateViewModel::class.java to Provider { PinCreateViewModel(paymentInteractor, persistentDataSource) },
        PinInputViewModel::class.java to Provider {
            PinInputViewModel(BiometricPromptHelper(application), persistentDataSource, paymentInteractor, BiometricCrypto)
        },
        PapFuelingViewModel::class.java to Provider {
            PapFuelingViewModel(analyticsManager, persistentDataSource, wire(FuelingInteractor(apiServices.paymentApi, apiServices.fuelingApi)))
        },
    )
}

/** The PIN input screen's view models come from the component's view model factory. */
fun CoreComponent.pinInputViewModelFactory(): ViewModelProvider.Factory = viewModelFactory()
