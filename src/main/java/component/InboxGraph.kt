package component

import androidx.lifecycle.ViewModel
import javax.inject.Provider

/** The inbox screens' view models, served by the component's view model factory. */
internal fun CoreComponent.inboxViewModels(): Map<Class<out ViewModel>, Provider<ViewModel>> = emptyMap()
