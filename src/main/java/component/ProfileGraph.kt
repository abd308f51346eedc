package component

import androidx.lifecycle.ViewModel
import javax.inject.Provider

/** The profile screens' view models, served by the component's view model factory. */
internal fun CoreComponent.profileViewModels(): Map<Class<out ViewModel>, Provider<ViewModel>> = emptyMap()
