/*
 * Holds the completed-challenges screen state, starting in SendingState;
 * loadCompletedChallengesCoroutine reads rewardsPresenter and sets hasSpecialOffer.
 */
package app.challenges.completed

import app.rewards2.LoyaltyDependencies
import app.viewmodel.BasePresenter

public class CompletedChallengesPresenter(
  public val rewardsPresenter: LoyaltyDependencies,
) : BasePresenter<UiState>(SendingState) {
  public var hasSpecialOffer: Boolean = false
}
