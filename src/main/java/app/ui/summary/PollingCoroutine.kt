/*
 * Marks the start of polling for a contract and then suspends while the view model's polling
 * helper runs.
 */
package app.ui.summary

suspend fun runPolling(viewModel: SummaryViewModel, contractId: String) {
    viewModel.run {
        // PollingStarted is queued before poll is entered, so it reaches observers ahead of any
        // event the helper posts.
        postQueuedEvent(PollingStarted)
        summaryPollingHelper.poll(
            contractId
        )
    }
}
