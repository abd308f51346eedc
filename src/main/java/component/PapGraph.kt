package component

import androidx.lifecycle.ViewModel
import javax.inject.Provider

/** The pay-at-pump set-up flow, PAP onboarding, fuel amount and PIN screens' view models, served by the component's view model factory. */
internal fun CoreComponent.papViewModels(): Map<Class<out ViewModel>, Provider<ViewModel>> = mapOf(
)
