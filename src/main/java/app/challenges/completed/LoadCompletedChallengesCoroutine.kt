/*
 * Loads rewards on the IO dispatcher and turns the reply into the completed-challenges UI state.
 * The state is set to CouponOwner before the request, then to ReadyState on a Response or to
 * LoadingState otherwise.
 */
package app.challenges.completed

import app.api.mapping.ServiceResult
import app.rewards2.RewardsDataLoader
import app.viewmodel.IoDispatcher
import coroutines.CoroutineHelper
import hu.jalbenex.core.domain.model.RewardsPagerData

suspend fun CompletedChallengesPresenter.loadCompletedChallengesCoroutine() {
    updateState(CouponOwner)
    val result = CoroutineHelper.withContext(IoDispatcher, RewardsDataLoader(rewardsPresenter, false, null, false, null))
    val newState = if (result is ServiceResult.Response) {
        val rewardsPagerData = result.body as RewardsPagerData?
        val loyaltyData = rewardsPagerData?.loyaltyData
        // Keeps only inactive challenges. A null body or missing loyalty or challenge data yields
        // an empty list, so ReadyState(emptyList()) is shown. Example: one active and two inactive
        // challenges give a two-item list.
        val challenges = (loyaltyData?.challengesData?.challenges)?.filter { it.active.not() } ?: emptyList()
        // Set only on a Response, so after a failed load the flag keeps its earlier value.
        hasSpecialOffer = challenges.any { it.isSpecialOffer }
        ReadyState(challenges)
    } else {
        LoadingState
    }
    updateState(newState)
}
