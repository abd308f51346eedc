/*
 * Maps the profile's biometric set-up and PIN change view models to Providers that build new
 * instances, both backed by one payment interactor.
 */
package component

import androidx.lifecycle.ViewModel
import app.auth.BiometricCrypto
import app.auth.BiometricPromptHelper
import javax.inject.Provider
import payment.biometric.BiometricSetupPresenter
import payment.biometric.PinInputForUseBiometricsPresenter
import pinchange.PinChangeViewModel
import pinchange.PinStore

/** The PIN screens of the profile: biometric set-up and PIN change. */
internal fun CoreComponent.pinViewModels(): Map<Class<out ViewModel>, Provider<ViewModel>> {
    // One lazy payment interactor shared by both providers: made at the first request of either
    // screen and reused afterward, since the map keeps the providers.
    val paymentInteractor by lazy { newPaymentInteractor() }
    return mapOf(
        BiometricSetupPresenter::class.java to Provider {
            BiometricSetupPresenter(BiometricPromptHelper(application), persistentDataSource,
                PinInputForUseBiometricsPresenter(paymentInteractor), BiometricCrypto, analyticsManager)
        },
        PinChangeViewModel::class.java to Provider {
            PinChangeViewModel(BiometricPromptHelper(application), PinStore(persistentDataSource), paymentInteractor, persistentDataSource)
        },
    )
}
