/*
 * Builds the subscription detail and payment view models; each build asks the component for its
 * interactors again through two providers.
 */
package component

import android.content.Context
import androidx.lifecycle.ViewModel
import app.subscription.wiring.SubscriptionControllerFactory
import app.subscription.wiring.SubscriptionDetailFactory
import app.subscriptionpayment.SubscriptionPaymentViewModel
import dagger.internal.Factory
import hu.jalbenex.core.ui.subscription.subscriptionDetail.SubscriptionDetailViewModel
import javax.inject.Provider

/** The subscription screens' view models. */
internal fun CoreComponent.subscriptionViewModels(): Map<Class<out ViewModel>, Provider<ViewModel>> {
    // Both call the component on every get(); Dagger's Factory is a Provider subtype, so either
    // fits where a Provider is wanted.
    val paymentInteractor = Provider { newPaymentInteractor() }
    val subscriptionInteractor = Factory {
        newSubscriptionInteractor()
    }
    return mapOf(
        SubscriptionDetailViewModel::class.java to Provider {
            // The factory is rebuilt on each get(), and its result is cast to ViewModel.
            SubscriptionDetailFactory(Provider { persistentDataSource }, Provider { analyticsManager },
                SubscriptionControllerFactory(subscriptionInteractor, paymentInteractor), Provider<Context> { application }).get() as ViewModel
        },
        SubscriptionPaymentViewModel::class.java to Provider {
            SubscriptionPaymentViewModel(application, paymentInteractor.get(), subscriptionInteractor.get(), persistentDataSource)
        },
    )
}
