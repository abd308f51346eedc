/*
 * Describes the navigation from the fueling overview to the unable-to-reserve-pump screen,
 * carrying one UnableToReservePumpData argument that the arguments getter writes into a fresh
 * Bundle under "data".
 */
package app.fueling.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.pap.fuelinginfo.etc.UnableToReservePumpData
import java.io.Serializable

data class ActionFuelingOverviewToUnableToReservePump(
    val data: UnableToReservePumpData
) : NavDirections {
    /**
     * NavController.navigate uses this action id to find the destination.
     */
    override val actionId: Int = R.id.action_fuelingOverview_to_unableToReservePump

    override val arguments: Bundle get() {
        val bundle = Bundle()
        // Stored as Parcelable if possible, else as Serializable; if neither applies, reading
        // arguments throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(UnableToReservePumpData::class.java)) {
            bundle.putParcelable("data", this.data as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(UnableToReservePumpData::class.java)) {
                throw UnsupportedOperationException(UnableToReservePumpData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            bundle.putSerializable("data", this.data as Serializable)
        }

        return bundle
    }
}
