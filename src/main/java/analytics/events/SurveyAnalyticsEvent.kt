/*
 * Analytics event with no parameters, logged under the fixed name station_survey_tap.
 */
package analytics.events

import hu.jalbenex.core.util.analytics.event.AnalyticsEvent

class SurveyAnalyticsEvent : AnalyticsEvent("station_survey_tap")
