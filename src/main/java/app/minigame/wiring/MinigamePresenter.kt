/*
 * Holds the loyalty interactor that the engage actions reach through the presenter.
 */
package app.minigame.wiring

import app.api.mapping.LoyaltyInteractor

class MinigamePresenter(val loyaltyInteractor: LoyaltyInteractor) {
}
