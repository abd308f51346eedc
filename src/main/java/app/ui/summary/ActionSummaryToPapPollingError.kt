/*
 * Navigation directions from the summary screen to the polling-error screen. They store a
 * PapPollingErrorScreenConfig under the key "screenConfig".
 */
package app.ui.summary

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.pap.error.PapPollingErrorScreenConfig
import java.io.Serializable

data class ActionSummaryToPapPollingError(
    val screenConfig: PapPollingErrorScreenConfig,
) : NavDirections {
    override val actionId = R.id.action_summaryFragment_to_papPollingErrorFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The branch depends on the config's declared class rather than the instance. A class
            // implementing both Parcelable and Serializable goes through putParcelable.
            if (Parcelable::class.java.isAssignableFrom(PapPollingErrorScreenConfig::class.java)) {
                result.putParcelable("screenConfig", this.screenConfig as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(PapPollingErrorScreenConfig::class.java)) {
                result.putSerializable("screenConfig", this.screenConfig as Serializable)
            } else {
                // A type that is neither Parcelable nor Serializable fails each time arguments is
                // built, not when the object is created.
                throw UnsupportedOperationException(
                    PapPollingErrorScreenConfig::
                    class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }
}
