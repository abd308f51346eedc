package maintenance

/** What the maintenance screen shows: [Idle], [Failed] (loading) or [Ready] with the result. */
sealed class MaintenanceViewState
