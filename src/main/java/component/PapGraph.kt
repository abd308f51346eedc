package component

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.BiometricCrypto
import app.auth.BiometricPromptHelper
import app.ui.actions.ProviderFactory
import app.ui.actions.SetupFlowIntroPresenter
import app.ui.pap.OnboardingAnalyticsViewModel
import app.auth.MarketingCloudManager
import app.pin.CheckPinHelper
import fuelamount.PapFuelingViewModel
import extensions.appComponent
import hu.jalbenex.core.ui.dashboard.DashboardFragment
import hu.jalbenex.core.ui.pap.selectfuelamount.options.SelectFuelAmountOptionsViewModel
import hu.jalbenex.core.ui.profile.profileedit.ProfileEditConsentsViewModel
import hu.jalbenex.core.ui.profile.quanovik.QuanoVikViewModel
import hu.jalbenex.core.ui.profile.survey.SurveyEditViewModel
import hu.jalbenex.core.ui.pap.pin.PinInputViewModel
import hu.jalbenex.core.ui.pap.pin.create.PinCreateViewModel
import hu.jalbenex.core.ui.pap.setupflow.util.SetupFlowHelper
import javax.inject.Provider
import setupflow.SetupFlowFactory
import setupflow.SetupFlowViewModel

/** The pay-at-pump set-up flow, PAP onboarding, fuel amount and PIN screens' view models, served by the component's view model factory. */
internal fun CoreComponent.papViewModels(): Map<Class<out ViewModel>, Provider<ViewModel>> {
    val paymentInteractor by lazy { newPaymentInteractor() }
    return mapOf(
        SetupFlowIntroPresenter::class.java to Provider { ProviderFactory({ persistentDataSource }, { analyticsManager }, 0).get() as ViewModel },
        OnboardingAnalyticsViewModel::class.java to Provider { OnboardingAnalyticsViewModel(analyticsManager) },
        SetupFlowViewModel::class.java to Provider { SetupFlowFactory({ persistentDataSource }, { SetupFlowHelper() }).get() as ViewModel },
        PinCreateViewModel::class.java to Provider { PinCreateViewModel(paymentInteractor, persistentDataSource) },
        PinInputViewModel::class.java to Provider {
            PinInputViewModel(BiometricPromptHelper(application), persistentDataSource, paymentInteractor, BiometricCrypto)
        },
        PapFuelingViewModel::class.java to Provider {
            PapFuelingViewModel(analyticsManager, persistentDataSource, newFuelingInteractor())
        },
        SelectFuelAmountOptionsViewModel::class.java to Provider {
            SelectFuelAmountOptionsViewModel(newFuelingInteractor(), paymentInteractor, CheckPinHelper())
        },
        // The survey edit screen shares its click listener (telnoro) with the set-up completed screen.
        SurveyEditViewModel::class.java to Provider { SurveyEditViewModel(customerInteractor) },
        // The profile's card linking.
        QuanoVikViewModel::class.java to Provider { QuanoVikViewModel(customerInteractor, analyticsManager) },
        // The profile editor's consent, which LocationConsentClickListener saves.
        ProfileEditConsentsViewModel::class.java to Provider { ProfileEditConsentsViewModel(customerInteractor, persistentDataSource) },
    )
}

/** The PIN input screen's view models come from the component's view model factory. */
fun CoreComponent.pinInputViewModelFactory(): ViewModelProvider.Factory = viewModelFactory()

/** The dashboard's marketing cloud manager, which DashboardStartupAction kind 0 reads before the SDK's message set-up. */
val DashboardFragment.marketingCloudManager: MarketingCloudManager get() = appComponent().marketingCloudManager
