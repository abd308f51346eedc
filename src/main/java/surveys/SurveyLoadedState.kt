package surveys

import hu.jalbenex.core.domain.model.SurveyDetails

/** The survey edit screen's state once it holds the survey, with the answers chosen so far. */
data class SurveyLoadedState(val surveyDetails: SurveyDetails)
