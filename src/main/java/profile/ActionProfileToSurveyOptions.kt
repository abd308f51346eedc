/*
 * Describes the navigation action from the profile screen to the survey options destination,
 * passing one SurveyDetails under the key "surveyDetails".
 */
package profile

import hu.jalbenex.core.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import hu.jalbenex.core.domain.model.SurveyDetails

data class ActionProfileToSurveyOptions(
    val surveyDetails: SurveyDetails
) : NavDirections {
    override val actionId: Int get() {
        return R.id.actionProfileToSurveyOptions
    }

    /**
     * Only the action id differs from the edit action. The argument key must match the key the
     * destination reads.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        // Parcelable is tried before Serializable, decided by SurveyDetails' class. If it
        // implements neither, UnsupportedOperationException is thrown each time the Bundle is
        // built.
        if (Parcelable::class.java.isAssignableFrom(SurveyDetails::class.java)) {
            result.putParcelable("surveyDetails", this.surveyDetails as Parcelable)
        } else if (java.io.Serializable::class.java.isAssignableFrom(SurveyDetails::class.java)) {
            result.putSerializable("surveyDetails", this.surveyDetails as java.io.Serializable)
        } else {
            throw UnsupportedOperationException(SurveyDetails::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
