/*
 * Creates payment components as view models, for subclasses that supply the supported types and
 * the builders for a component and its state. create rejects any payment method whose type is not
 * supported. It then builds a view model factory from the saved state owner and a
 * ComponentStateProvider that holds this factory and the request inputs. The component is fetched
 * from a ViewModelProvider, keyed or unkeyed. Its delegate and action delegate are then subscribed
 * to one shared callback wrapper. The repository is built once, at construction, from the api and
 * store.
 */
package app.payment.ui

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import app.payment.common.ComponentCallbacks
import app.payment.common.ComponentParams
import app.payment.component.PaymentComponent
import app.payment.component.PaymentComponentConfiguration
import app.payment.core.PaymentComponentFactory
import app.payment.coupon.CouponOwner
import api.PaymentApi
import app.payment.data.PaymentRepository
import app.payment.data.PaymentStore
import app.payment.location.LocationProvider
import app.payment.session.SessionConfig
import app.payment.state.PaymentComponentCallback
import app.payment.state.PaymentComponentState
import app.payment.viewmodel.CustomerCareRepository
import app.registry.StateRegistryOwner
import app.ui.common.IconButtonRenderer
import com.adyen.checkout.components.core.OrderRequest
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.components.core.paymentmethod.IssuerListPaymentMethod
import com.adyen.checkout.core.exception.ComponentException

abstract class BaseComponentFactory<
    ComponentT : PaymentComponent<PaymentMethodT, ComponentStateT>,
    ConfigurationT : PaymentComponentConfiguration,
    PaymentMethodT : IssuerListPaymentMethod,
    ComponentStateT : PaymentComponentState<PaymentMethodT>>(
    val componentClass: Class<ComponentT>,
    api: PaymentApi,
    store: PaymentStore,
    val sessionConfig: SessionConfig
) : PaymentComponentFactory<ComponentT, ConfigurationT> {

    /**
     * Built once per factory instance from the constructor's api and store, so every component
     * this factory creates sees the same repository object.
     */
    val repository = PaymentRepository(api, store)

    override fun create(
        savedStateRegistryOwner: StateRegistryOwner,
        viewModelStoreOwner: ViewModelStoreOwner,
        lifecycleOwner: LifecycleOwner?,
        paymentMethod: PaymentMethod,
        configuration: ConfigurationT,
        application: Application?,
        componentCallback: PaymentComponentCallback,
        orderRequest: OrderRequest?,
        key: String?
    ): ComponentT {
        // Checked before any view model work, so an unsupported method fails fast with a
        // ComponentException that names its type.
        if (!isSupportedPaymentMethod(paymentMethod)) {
            throw ComponentException("Unsupported payment method ${paymentMethod.type}", null)
        }
        val factory = CustomerCareRepository.viewModelFactory(
            savedStateRegistryOwner,
            ComponentStateProvider(
               this,
               configuration,
               application,
               paymentMethod,
               orderRequest
            )
        )
        return ViewModelProvider(viewModelStoreOwner, factory).let {
            // With a key, the instance is stored under that key, so several components of one
            // class can share a store owner. Without a key, ViewModelProvider uses its default key
            // for the class and returns the same instance on each call.
            key?.let { key -> it[key, componentClass.kotlin] } ?: it[componentClass.kotlin]
        }.apply {
            // The same callback receives the component events and, converted, the action events
            val callback = ComponentCallbackWrapper(this, componentCallback)
            // viewModelScope is cancelled when the view model is cleared, which bounds the
            // observation; lifecycleOwner may be null here.
            this.delegate.observe(
                lifecycleOwner,
                this.viewModelScope,
                callback
            )
            this.actionDelegate.observe(
                lifecycleOwner,
                this.viewModelScope,
                ComponentCallbacks.toActionCallback(callback)
            )
        }
    }

    /**
     * A plain membership test on the type string. A method with a null type never matches, since
     * the list holds only non-null strings.
     */
    fun isSupportedPaymentMethod(paymentMethod: PaymentMethod): Boolean {
        return paymentMethod.type in getSupportedPaymentMethodTypes()
    }

    abstract fun getPaymentMethod(): PaymentMethodT

    abstract fun getPaymentMethodKey(): String

    /**
     * The list that create checks against, through isSupportedPaymentMethod, before building
     * anything.
     */
    abstract fun getSupportedPaymentMethodTypes(): List<String>

    abstract fun createComponent(
        components: IconButtonRenderer,
        owner: CouponOwner,
        location: LocationProvider,
        configuration: ComponentParams
    ): PaymentComponent<PaymentMethodT, ComponentStateT>

    abstract fun createComponentState(
        stateData: PaymentComponentData<PaymentMethodT>,
        requiresInput: Boolean,
        isValid: Boolean
    ): ComponentStateT
}
