/*
 * Maps the profile screens' view model classes to Providers. One lazily made payment interactor
 * and one lazily made ProfileDependencies are captured by the providers, so every build reuses
 * them once they exist. The remaining objects are shared component fields or new per build.
 */
package component

import androidx.lifecycle.ViewModel
import app.contactus.ContactGetInTouchPresenter
import app.contactus.ContactMessagePresenter
import app.payment.wiring.PaymentAndBillingViewModelFactory
import app.payment.wiring.PaymentBillingDependencies
import app.payment.wiring.PaymentSetupFactory
import app.pin.CheckPinHelper
import hu.jalbenex.core.ui.profile.paymentandbilling.PaymentAndBillingViewModel
import hu.jalbenex.core.util.PaymentHelper
import app.auth.BiometricPromptHelper
import app.ui.CustomerCareRepository
import hu.jalbenex.core.ui.profile.ProfileScreenViewModel
import hu.jalbenex.core.ui.profile.profileedit.ProfileEditViewModel
import javax.inject.Provider
import profile.ProfileDependencies

/** The profile screens' view models, served by the component's view model factory. */
internal fun CoreComponent.profileViewModels(): Map<Class<out ViewModel>, Provider<ViewModel>> {
    val paymentInteractor by lazy { newPaymentInteractor() }
    // Built once, at the first profile screen request; its loyalty interactor is made then and is
    // reused by every later ProfileScreenViewModel.
    val profileDependencies by lazy {
        ProfileDependencies(
            application,
            signOutHandler,
            customerInteractor,
            newLoyaltyInteractor(),
            paymentInteractor,
            persistentDataSource,
            BiometricPromptHelper(application),
        )
    }
    return mapOf(
        ProfileScreenViewModel::class.java to Provider { ProfileScreenViewModel(profileDependencies) },
        ProfileEditViewModel::class.java to Provider { ProfileEditViewModel(customerInteractor) },
        CustomerCareRepository::class.java to Provider { CustomerCareRepository(paymentInteractor) },
        PaymentAndBillingViewModel::class.java to Provider {
            // The nested PaymentSetupFactory reads the shared payment and customer interactors
            // only when its own Provider is called.
            PaymentAndBillingViewModelFactory(
                Provider { PaymentSetupFactory(Provider { paymentInteractor }, Provider { customerInteractor }).get() as PaymentBillingDependencies },
                Provider { languageManager }, Provider { application }, Provider { PaymentHelper(application) }, Provider { persistentDataSource },
                Provider { CheckPinHelper() }, Provider { analyticsManager },
            ).get() as ViewModel
        },
        ContactGetInTouchPresenter::class.java to Provider {
            // A new customer care repository per build, from the component's new* function.
            ContactGetInTouchPresenter(application, ContactMessagePresenter(newCustomerCareRepository()), persistentDataSource, analyticsManager)
        },
    )
}
