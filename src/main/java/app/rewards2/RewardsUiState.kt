package app.rewards2

/**
 * A [RewardsViewModel] állapotát leíró osztály/típus
 */
abstract class RewardsUiState {
    /** Nothing loaded yet. */
    object Empty : RewardsUiState()

    /** The last load failed. */
    object Error : RewardsUiState()
}
