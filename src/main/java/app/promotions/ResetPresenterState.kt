/*
 * Queues the presenter's ResetState event for its UI to handle.
 */
package app.promotions

class ResetPresenterState(private val presenter: PromotionsListPresenter) {
    suspend fun run() {
        presenter.postQueuedEvent(PromotionsListPresenter.ResetState)
    }
}
