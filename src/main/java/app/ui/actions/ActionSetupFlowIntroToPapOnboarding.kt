/*
 * Describes the navigation from the setup-flow intro to PAP onboarding, with the starting point as
 * its one argument. The navigation controller uses actionId to choose the action and reads
 * arguments, which builds a new Bundle each time it is read.
 */
package app.ui.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.pap.setupflow.intro.SetupFlowStartingPoint
import java.io.Serializable

data class ActionSetupFlowIntroToPapOnboarding(
    val setupFlowStartingPoint: SetupFlowStartingPoint,
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_intro_to_pap_onboarding

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check runs on the declared class, not on the value. Enums pass the Serializable
            // branch, so only a type that implements neither interface throws.
            if (Parcelable::class.java.isAssignableFrom(SetupFlowStartingPoint::class.java)) {
                result.putParcelable(
                    "setupFlowStartingPoint",
                    setupFlowStartingPoint as Parcelable,
                )
            } else {
                if (Serializable::class.java.isAssignableFrom(SetupFlowStartingPoint::class.java)) {
                    result.putSerializable("setupFlowStartingPoint", setupFlowStartingPoint)
                } else {
                    throw UnsupportedOperationException(SetupFlowStartingPoint::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return result
        }
}
