package app.minigame.wiring

/** The member's minigame is being fetched: only a placeholder shows. */
object MinigameLoading : MinigameEvent()

/** The game's Rive file is loading. */
object MinigameRiveLoading : MinigameEvent()

/** The game is playable, and its prize can be claimed once it is over. */
object MinigameReady : MinigameEvent()

/** The prize is being claimed. */
object MinigameClaiming : MinigameEvent()

/** The prize is claimed: the button closes the screen. */
object MinigameDone : MinigameEvent()

/** The state the screen starts in: its game loading. */
typealias IdleEvent = MinigameRiveLoading
