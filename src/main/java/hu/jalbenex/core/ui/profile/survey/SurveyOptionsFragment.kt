package hu.jalbenex.core.ui.profile.survey

import androidx.fragment.app.Fragment
import app.analytics.AnalyticsManager
import extensions.appComponent
import surveys.SurveyDetailsArgs

/** The survey's options, whose continue tap leads on to the survey's questions. */
class SurveyOptionsFragment : Fragment() {

    @JvmField
    val args: Lazy<SurveyDetailsArgs> = lazy { SurveyDetailsArgs.fromBundle(requireArguments()) }

    val analyticsManager: AnalyticsManager get() = appComponent().analyticsManager
}
