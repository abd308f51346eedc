/*
 * Onboarding analytics presenter typed on AnalyticsEvent, built with EmptyAnalyticsEvent and
 * holding an AnalyticsManager.
 */
package app.ui.pap

import android.annotation.SuppressLint
import app.analytics.AnalyticsManager
import app.viewmodel.BasePresenter

@SuppressLint("StaticFieldLeak")
class OnboardingAnalyticsViewModel(
    private val analyticsManager: AnalyticsManager
) : BasePresenter<AnalyticsEvent>(EmptyAnalyticsEvent) {

    init {
        ::postQueuedEvent
    }
}
