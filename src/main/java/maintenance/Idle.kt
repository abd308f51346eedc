package maintenance

/**
 * The [Idle] state means that a status check on the ongoing maintenance has not yet finished.
 */
internal object Idle : MaintenanceViewState()
