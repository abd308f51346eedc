/*
 * Carries a StationPrefilterPresentationModel from the dashboard to the station prefilter
 * destination. The arguments getter wraps it in a new Bundle under the key "presentationModel",
 * and the destination must read that same key.
 */
package app.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.dashboard.stationprefilter.StationPrefilterPresentationModel
import java.io.Serializable

data class ActionDashboardToStationPrefilter(val presentationModel: StationPrefilterPresentationModel) : NavDirections {
    override val actionId = R.id.action_dashboard_to_station_prefilter

    /**
     * The suppression covers the casts below; each cast is guarded by an isAssignableFrom check on
     * the declared class, so a cast runs only when that class implements the target interface.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(StationPrefilterPresentationModel::class.java)) {
                result.putParcelable("presentationModel", this.presentationModel as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(StationPrefilterPresentationModel::class.java)) {
                result.putSerializable("presentationModel", this.presentationModel as Serializable)
            } else {
                throw UnsupportedOperationException(StationPrefilterPresentationModel::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
