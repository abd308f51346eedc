/*
 * Turns the survey response into the domain survey question by question, keeping the response's
 * order.
 */
package profile

import hu.jalbenex.core.data.network.model.customer.SurveyResponse
import hu.jalbenex.core.domain.model.MultiSelectSurveyItem
import hu.jalbenex.core.domain.model.SingleSelectSurveyItem
import hu.jalbenex.core.domain.model.SurveyDetails
import hu.jalbenex.core.domain.model.SurveyOption

/** The member's survey: each question with its options, those answered selected. */
class SurveyMapper : (SurveyResponse) -> SurveyDetails {
    /**
     * Each option's text serves as both its id and its label, and the option is selected when the
     * question's answers contain that text.
     */
    override fun invoke(response: SurveyResponse) = SurveyDetails(response.questions.map { question ->
        val options = question.options.map { SurveyOption(it, it, it in question.answers) }
        // Only multi-select items carry maxOptions.
        if (question.multiSelect) MultiSelectSurveyItem(question.id, question.title, options, question.maxOptions)
        else SingleSelectSurveyItem(question.id, question.title, options)
    })
}
