/*
 * Describes the navigation from the fueling overview to the fueling info screen, carrying one
 * FuelingInfoData argument that the arguments getter packs into a new Bundle each time it is read.
 */
package app.fueling.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.pap.fuelinginfo.FuelingInfoData
import java.io.Serializable

data class ActionFuelingOverviewToFuelingInfo(val fuelingInfoData: FuelingInfoData) : NavDirections {
    override val actionId: Int = R.id.action_fuelingOverview_to_fuelingInfo

    /**
     * Uses putParcelable when the type implements Parcelable and otherwise putSerializable, and
     * throws UnsupportedOperationException if it is neither; the destination must read the value
     * under the same key.
     */
    override val arguments: Bundle get() {
        val bundle = Bundle()
        if (Parcelable::class.java.isAssignableFrom(FuelingInfoData::class.java)) {
            bundle.putParcelable("fuelingInfoData", this.fuelingInfoData as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(FuelingInfoData::class.java)) {
                throw UnsupportedOperationException(FuelingInfoData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            bundle.putSerializable("fuelingInfoData", this.fuelingInfoData as Serializable)
        }

        return bundle
    }
}
