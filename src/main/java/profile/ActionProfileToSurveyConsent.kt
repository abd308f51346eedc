/*
 * Navigation directions carrying a SurveyDetails value; each read of arguments builds a fresh
 * Bundle and stores the value under the key surveyDetails.
 */
package profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import hu.jalbenex.core.domain.model.SurveyDetails
import java.io.Serializable

data class ActionProfileToSurveyConsent(val surveyDetails : SurveyDetails) : NavDirections {

    override val actionId: Int = 2131362009

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is checked first, then Serializable; a class that is neither makes every
            // read of arguments throw UnsupportedOperationException instead of returning a bundle.
            if (Parcelable::class.java.isAssignableFrom(SurveyDetails::class.java)) {
                result.putParcelable("surveyDetails", this.surveyDetails as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SurveyDetails::class.java)) {
                result.putSerializable("surveyDetails", this.surveyDetails as Serializable)
            } else {
                throw UnsupportedOperationException(SurveyDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
