package component

import androidx.lifecycle.ViewModel
import javax.inject.Provider

/** The station screens' view models, served by the component's view model factory. */
internal fun CoreComponent.stationViewModels(): Map<Class<out ViewModel>, Provider<ViewModel>> = emptyMap()
