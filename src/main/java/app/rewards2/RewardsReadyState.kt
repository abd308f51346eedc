/*
 * Carries the pager data for the ready screen, two validity flags and the network state;
 * isFullyValid is true only when both flags are true.
 */
package app.rewards2

import hu.jalbenex.core.domain.model.RewardsPagerData

class RewardsReadyState(
    val rewardsPagerData: RewardsPagerData?,
    val loyaltyIsValid: Boolean,
    val partnerOffersAreValid: Boolean,
    val isInternetAvailable: Boolean,
) : RewardsUiState() {

    val isFullyValid = loyaltyIsValid && partnerOffersAreValid

    // Két példány soha nem egyenlő
    override fun equals(other: Any?): Boolean = false

    override fun toString(): String =
        "RewardsReady(rewardsPagerData=$rewardsPagerData, loyaltyIsValid=$loyaltyIsValid, " +
            "partnerOffersAreValid=$partnerOffersAreValid, isInternetAvailable=$isInternetAvailable)"
}
