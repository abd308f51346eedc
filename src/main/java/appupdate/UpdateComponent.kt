package appupdate

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import javax.inject.Provider

/** Builds the Play in-app update manager for the main screen's update check. */
class UpdateContextModule(val context: Context) {
    fun appUpdateManager(): AppUpdateManager = AppUpdateManagerFactory.create(context)
}

class UpdateComponent(module: UpdateContextModule) {
    val managerProvider: Provider<AppUpdateManager> = Provider { module.appUpdateManager() }
}
