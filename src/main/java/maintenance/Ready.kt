package maintenance

/**
 * The [Ready] stats holds the result (maintenance is ongoing/not ongoing) as [maintenanceIsOver]
 */
internal data class Ready(val maintenanceIsOver: Boolean) : MaintenanceViewState()
