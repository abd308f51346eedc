package maintenance

import app.viewmodel.BasePresenter
import app.config.RemoteConfig

/**
 * Starts in [Idle]; [remoteConfig] is internal so [MaintenanceListener] can read the flag.
 */
class MaintenancePresenter(
    internal val remoteConfig: RemoteConfig
) : BasePresenter<MaintenanceViewState>(Idle)
