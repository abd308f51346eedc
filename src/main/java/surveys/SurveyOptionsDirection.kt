/*
 * Navigates from the survey options to the edit screen, putting the survey under "surveyDetails",
 * the key SurveyDetailsArgs reads back.
 */
package surveys

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.SurveyDetails

/** From the survey's options on to its questions. */
data class SurveyOptionsDirection(val surveyDetails: SurveyDetails) : NavDirections {
    override val actionId = R.id.actionSurveyOptionsToSurveyEdit
    override val arguments get() = bundleOf("surveyDetails" to surveyDetails)
}
