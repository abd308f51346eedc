package component

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsManager
import app.viewmodel.ViewModelFactory
import hu.jalbenex.core.CoreApplication
import javax.inject.Provider

/**
 * The app's dependency graph, written by hand: it builds the shared objects once, serves the view
 * model factory and fills the screens' injected fields.
 */
open class CoreComponent(val application: CoreApplication) {

    val analyticsManager = AnalyticsManager()

    private val viewModels: Map<Class<out ViewModel>, Provider<ViewModel>> = mapOf()

    val viewModelFactory = ViewModelFactory(viewModels)

    fun viewModelFactory(): ViewModelFactory = viewModelFactory
}
