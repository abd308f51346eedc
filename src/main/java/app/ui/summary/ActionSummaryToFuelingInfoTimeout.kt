/*
 * Navigation directions from the summary screen to the fueling-info timeout screen. They carry
 * FuelingInfoTimeOutData under the key "data".
 */
package app.ui.summary

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.pap.fuelinginfo.timeout.FuelingInfoTimeOutData
import java.io.Serializable

data class ActionSummaryToFuelingInfoTimeout(
    val data: FuelingInfoTimeOutData,
) : NavDirections {
    override val actionId = R.id.action_summaryFragment_to_fuelingInfoTimeoutFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The checks test the declared class, not the runtime object, so every instance takes
            // the same branch. Parcelable is tried first, so a type that implements both
            // interfaces is stored as a Parcelable.
            if (Parcelable::class.java.isAssignableFrom(FuelingInfoTimeOutData::class.java)) {
                result.putParcelable("data", this.data as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FuelingInfoTimeOutData::class.java)) {
                result.putSerializable("data", this.data as Serializable)
            } else {
                // The exception is raised only when arguments is read, not when the directions
                // object is constructed.
                throw UnsupportedOperationException(
                    FuelingInfoTimeOutData::
                    class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }
}
