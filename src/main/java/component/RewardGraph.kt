package component

import androidx.lifecycle.ViewModel
import javax.inject.Provider

/** The reward screens' view models, served by the component's view model factory. */
internal fun CoreComponent.rewardViewModels(): Map<Class<out ViewModel>, Provider<ViewModel>> = emptyMap()
