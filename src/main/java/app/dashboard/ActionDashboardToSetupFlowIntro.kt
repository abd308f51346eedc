/*
 * Builds the navigation arguments for the dashboard-to-setup-flow-intro action from one
 * SetupFlowStartingPoint. Each read of arguments creates a new Bundle that holds the value under
 * the key "setupFlowStartingPoint", stored as Parcelable or Serializable depending on what the
 * class implements.
 */
package app.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.pap.setupflow.intro.SetupFlowStartingPoint
import java.io.Serializable

data class ActionDashboardToSetupFlowIntro(val setupFlowStartingPoint: SetupFlowStartingPoint) : NavDirections {
    override val actionId = R.id.action_dashboard_to_setup_flow_intro

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(SetupFlowStartingPoint::class.java)) {
                result.putParcelable("setupFlowStartingPoint", this.setupFlowStartingPoint as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SetupFlowStartingPoint::class.java)) {
                result.putSerializable("setupFlowStartingPoint", this.setupFlowStartingPoint as Serializable)
            } else {
                // Reached when SetupFlowStartingPoint implements neither interface; the check runs
                // on each read of arguments, so this throws when navigation asks for the
                // arguments, not at construction.
                throw UnsupportedOperationException(SetupFlowStartingPoint::class.java.name + " must " +
                        "implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
