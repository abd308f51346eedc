package component

import androidx.lifecycle.ViewModel
import javax.inject.Provider

/** The dashboard screens' view models, served by the component's view model factory. */
internal fun CoreComponent.dashboardViewModels(): Map<Class<out ViewModel>, Provider<ViewModel>> = emptyMap()
