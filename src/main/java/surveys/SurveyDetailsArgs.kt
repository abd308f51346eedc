package surveys

import android.os.Bundle
import androidx.navigation.NavArgs
import hu.jalbenex.core.domain.model.SurveyDetails

/** The survey screens' argument: the survey with its questions. */
class SurveyDetailsArgs(val surveyDetails: SurveyDetails) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = SurveyDetailsArgs(bundle.getSerializable("surveyDetails") as SurveyDetails)
    }
}
