/*
 * Sets the presenter's consentReady flag, then returns its view state to the initial state.
 */
package app.promotions

class MarkConsentReady(private val presenter: PromotionsListPresenter) {
    suspend fun run() {
        presenter.consentReady = true
        presenter.updateState(PromotionsInitialState)
    }
}
