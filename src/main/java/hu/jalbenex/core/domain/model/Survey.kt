/*
 * Survey questions as Serializable data. SurveyDetails holds a nullable list of questions. Each
 * question is single- or multi-select and carries its options with their selected flags.
 */
package hu.jalbenex.core.domain.model

import java.io.Serializable

/**
 * selected is a val, so marking a choice means making a copy of the option.
 */
data class SurveyOption(val id: String, val title: String, val selected: Boolean) : Serializable

/** One survey question: single choice, or up to maxOptions choices. */
sealed class SurveyItem(open val id: String, open val title: String, open val surveyOptions: List<SurveyOption>) : Serializable

data class SingleSelectSurveyItem(
    override val id: String,
    override val title: String,
    override val surveyOptions: List<SurveyOption>
) : SurveyItem(id, title, surveyOptions)

/**
 * maxOptions is stored with the question, next to the shared id, title and options.
 */
data class MultiSelectSurveyItem(
    override val id: String,
    override val title: String,
    override val surveyOptions: List<SurveyOption>,
    val maxOptions: Int
) : SurveyItem(id, title, surveyOptions)

/**
 * A null surveyItems is a separate case from an empty list.
 */
data class SurveyDetails(val surveyItems: List<SurveyItem>?) : Serializable
