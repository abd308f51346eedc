/*
 * Describes the navigation action from the profile screen to survey editing, carrying one
 * SurveyDetails under the key "surveyDetails". A NavController reads actionId and arguments when
 * this object is passed to navigate.
 */
package profile

import hu.jalbenex.core.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import hu.jalbenex.core.domain.model.SurveyDetails

data class ActionProfileToSurveyEdit(
    val surveyDetails: SurveyDetails
) : NavDirections {
    override val actionId: Int get() {
        return R.id.actionProfileToSurveyEdit
    }

    /**
     * A new Bundle is built on every read.
     */
    override val arguments: Bundle get() {
        val result = Bundle()
        // The check is on the declared class, not the instance, so Parcelable wins if
        // SurveyDetails implements both; implementing neither makes every read of arguments throw.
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
