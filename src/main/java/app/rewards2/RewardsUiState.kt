package app.rewards2

/**
 * A [RewardsViewModel] állapotát leíró osztály/típus
 */
internal abstract class RewardsUiState
