/*
 * Turns a completed Firebase task into a Ready state by reading the maintenance flag from the
 * presenter's remote config.
 */
package maintenance

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

internal class MaintenanceListener(
    private val presenter: MaintenancePresenter
) : OnCompleteListener<Void?> {

    override fun onComplete(task: Task<Void?>) {
        // The flag is inverted, so a false ongoing_maintenance value gives maintenanceIsOver =
        // true.
        val maintenanceIsOver = !presenter.remoteConfig.getBoolean("ongoing_maintenance")
        presenter.updateState(Ready(maintenanceIsOver))
    }
}
