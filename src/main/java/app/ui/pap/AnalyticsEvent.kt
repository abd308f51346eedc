/*
 * Sealed root type for analytics events, which serves as OnboardingAnalyticsViewModel's type
 * parameter.
 */
package app.ui.pap

sealed class AnalyticsEvent
