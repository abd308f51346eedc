package app.challenges.completed

/** The state of the completed challenges screen. */
abstract class UiState

/** Nothing asked for yet. */
object SendingState : UiState()

/** The challenges are loading. */
object CouponOwner : UiState()
