package component

import androidx.lifecycle.ViewModel
import javax.inject.Provider

/** The account screens' view models, served by the component's view model factory. */
internal fun CoreComponent.accountViewModels(): Map<Class<out ViewModel>, Provider<ViewModel>> = emptyMap()
