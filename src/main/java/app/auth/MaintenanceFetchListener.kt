package app.auth

/**
 * Completion listener for the maintenance status fetch.
 *
 * When it runs (successfully or not) it:
 *  - records the fetch completion in [owner]
 *  - updates [MaintenanceStatus.info] from the fetched values, or defaults on failure
 *  - on success, drives the upcoming-maintenance flag and payment-maintenance flag LiveData in [owner]
 *  - notifies the [listeners] callback and then the pending listeners of [owner], which are cleared
 */
class MaintenanceFetchListener(
    private val owner: MaintenanceStatus,
    private val listeners: (MaintenanceStatus.MaintenanceInfo) -> Unit
) : com.google.android.gms.tasks.OnCompleteListener<Void?> {

    override fun onComplete(task: com.google.android.gms.tasks.Task<Void?>) {
        // Set before the outcome is checked, so a failed fetch also counts as fetched.
        owner.fetchState = MaintenanceStatus.FetchState.Fetched

        val info = if (task.isSuccessful) {
            val rc = owner.remoteConfig
            val ongoingMaintenance = rc.getBoolean("ongoing_maintenance")
            val upcomingMaintenance = rc.getBoolean("upcoming_maintenance")
            val ongoingFuelingMaintenance = rc.getBoolean("ongoing_fueling_maintenance")
            val ongoingPaymentMaintenance = rc.getBoolean("ongoing_payment_maintenance")
            val upcomingPaymentMaintenance = rc.getBoolean("upcoming_payment_maintenance")
            MaintenanceStatus.MaintenanceInfo(
                ongoingMaintenance = ongoingMaintenance,
                upcomingMaintenance = upcomingMaintenance,
                ongoingFuelingMaintenance = ongoingFuelingMaintenance,
                ongoingPaymentMaintenance = ongoingPaymentMaintenance,
                upcomingPaymentMaintenance = upcomingPaymentMaintenance
            ).also {
                // Ongoing maintenance suppresses the upcoming flag; e.g. ongoing=true,
                // upcoming=true publishes false.
                owner.maintenanceFlag.setValue(if (ongoingMaintenance) false else upcomingMaintenance)
                // Any ongoing general, fueling or payment maintenance forces false; otherwise the
                // flag mirrors upcoming payment maintenance.
                owner.paymentFlag.setValue(if (ongoingMaintenance || ongoingFuelingMaintenance || ongoingPaymentMaintenance) false else upcomingPaymentMaintenance)
            }
        } else {
            // On failure both flags are left unchanged and default info is used.
            MaintenanceStatus.MaintenanceInfo()
        }

        // Stored before any listener runs, so the pending listeners below read a non-null
        // owner.info.
        owner.info = info
        listeners(info)
        val pending = owner.pendingListeners
        pending.forEach { it(owner.info!!) }
        // Cleared after notifying, so each pending listener fires once.
        pending.clear()
    }
}
