/*
 * Builds the survey answers from the given SurveyDetails and sends them through CustomerInteractor
 * in a coroutine. The outcome reaches the screen as a queued UI event. The state starts as null;
 * currentState reads it back and emit queues events.
 */
package hu.jalbenex.core.ui.profile.survey

import app.api.mapping.CustomerInteractor
import app.api.mapping.ServiceResult
import app.viewmodel.BasePresenter
import app.viewmodel.UiEvent
import hu.jalbenex.core.domain.model.SurveyDetails
import surveys.SurveyLoadedState

/** The survey's questions with the member's answers, which are saved once every question is answered. */
class SurveyEditViewModel(private val customerInteractor: CustomerInteractor) : BasePresenter<SurveyLoadedState?>(null) {

    object IncompleteSurvey : UiEvent
    object SurveySaved : UiEvent
    object SurveyNotSaved : UiEvent

    fun currentState() = state

    fun emit(event: UiEvent) = postQueuedEvent(event)

    /** Sends each question's chosen options. */
    fun saveSurvey(surveyDetails: SurveyDetails) = launch {
        // Each survey item becomes a map of its id and the ids of its selected options. A null
        // item list gives an empty list, which is still sent. Example: options a (selected), b and
        // c (selected) give answers [a, c].
        val answers = surveyDetails.surveyItems.orEmpty().mapTo(ArrayList()) { item ->
            mapOf("id" to item.id, "answers" to item.surveyOptions.filter { it.selected }.map { it.id })
        }
        // Only a ServiceResult.Response counts as saved; any other result yields SurveyNotSaved.
        emit(if (customerInteractor.patchSurvey(answers) is ServiceResult.Response) SurveySaved else SurveyNotSaved)
    }
}
