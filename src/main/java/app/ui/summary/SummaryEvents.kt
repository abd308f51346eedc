package app.ui.summary

import app.viewmodel.UiEvent
import hu.jalbenex.core.domain.model.pap.summary.FuelingTransaction

/** The states of the fueling summary; its progress arrives as events. */
sealed class SummaryUiState {
    object Initial : SummaryUiState()
}

/** The summary has started to poll the fueling's state. */
object PollingStarted : UiEvent

/** The fueling has finished: show its transaction. */
data class ActionSummaryToTransaction(val transaction: FuelingTransaction) : UiEvent
