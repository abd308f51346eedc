/*
 * Converts a selected fueling transaction into an ActionSummaryToTransaction event on the view
 * model's queue.
 */
package app.ui.summary

import hu.jalbenex.core.domain.model.pap.summary.FuelingTransaction

class TransactionSelectedAction(val viewModel: SummaryViewModel) : (FuelingTransaction) -> Unit {

    override fun invoke(it: FuelingTransaction) = viewModel.postQueuedEvent(
        ActionSummaryToTransaction(it)
    )
}
