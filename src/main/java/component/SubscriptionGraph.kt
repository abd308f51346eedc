package component

import android.content.Context
import androidx.lifecycle.ViewModel
import app.api.mapping.PaymentInteractor
import app.api.mapping.SubscriptionInteractor
import app.subscription.wiring.SubscriptionControllerFactory
import app.subscription.wiring.SubscriptionDetailFactory
import app.subscriptionpayment.SubscriptionPaymentViewModel
import dagger.internal.Factory
import hu.jalbenex.core.ui.subscription.subscriptionDetail.SubscriptionDetailViewModel
import javax.inject.Provider

/** The subscription screens' view models. */
internal fun CoreComponent.subscriptionViewModels(): Map<Class<out ViewModel>, Provider<ViewModel>> {
    val paymentInteractor = Provider { wire(PaymentInteractor(apiServices.paymentApi, persistentDataSource)) }
    val subscriptionInteractor = Factory {
        wire(SubscriptionInteractor(apiServices.paymentApi, apiServices.subscriptionApi, apiServices.loyaltyApi, persistentDataSource))
    }
    return mapOf(
        SubscriptionDetailViewModel::class.java to Provider {
            SubscriptionDetailFactory(Provider { persistentDataSource }, Provider { analyticsManager },
                SubscriptionControllerFactory(subscriptionInteractor, paymentInteractor), Provider<Context> { application }).get() as ViewModel
        },
        SubscriptionPaymentViewModel::class.java to Provider {
            SubscriptionPaymentViewModel(application, paymentInteractor.get(), subscriptionInteractor.get(), persistentDataSource)
        },
    )
}
