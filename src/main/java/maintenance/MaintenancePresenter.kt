/*
 * Holds the maintenance view state, starting at Idle, and exposes the remote config to
 * MaintenanceListener.
 */
package maintenance

import app.viewmodel.BasePresenter
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfig

class MaintenancePresenter(
    internal val remoteConfig: RemoteConfig
) : BasePresenter<MaintenanceViewState>(Idle)
