/*
 * Data-free event singleton passed to OnboardingAnalyticsViewModel's BasePresenter constructor.
 */
package app.ui.pap

object EmptyAnalyticsEvent : AnalyticsEvent()
