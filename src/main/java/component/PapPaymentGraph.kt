package component

import androidx.lifecycle.ViewModel
import javax.inject.Provider

/** The pay-at-pump fueling overview, payment and summary screens' view models, served by the component's view model factory. */
internal fun CoreComponent.papPaymentViewModels(): Map<Class<out ViewModel>, Provider<ViewModel>> = mapOf(
)
