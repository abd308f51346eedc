package hu.jalbenex.core

import android.app.Application
import app.analytics.AnalyticsManager
import component.CoreComponent

/**
 * The application: builds the dependency graph once at start and hands it to the screens.
 */
open class CoreApplication : Application() {

    private lateinit var coreComponent: CoreComponent

    val component: CoreComponent
        get() = coreComponent

    val appComponent: CoreComponent
        get() = coreComponent

    val analyticsManager: AnalyticsManager
        get() = coreComponent.analyticsManager

    override fun onCreate() {
        super.onCreate()
        coreComponent = CoreComponent(this)
    }

    fun component(): CoreComponent = coreComponent

    fun coreComponent(): CoreComponent = coreComponent
}
