package ui.location

import hu.jalbenex.core.ui.permission.LocationServicesFragment
import hu.jalbenex.core.util.analytics.event.LocationSelectedEvent

/** The location was refused: the refusal is reported and pay at the pump is left. */
class LocationDeniedCallback(private val fragment: LocationServicesFragment) : () -> Unit {
    override fun invoke() {
        fragment.reportStatus(LocationSelectedEvent.Status.deny)
        fragment.quit()
    }
}
