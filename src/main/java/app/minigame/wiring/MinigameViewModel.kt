package app.minigame.wiring

import app.persistence.PersistentDataSource
import app.viewmodel.BasePresenter

/**
 * Starts in IdleEvent, with both flags false.
 */
class MinigameViewModel(
    val minigamePresenter: MinigamePresenter,
    val persistentDataSource: PersistentDataSource,
) : BasePresenter<MinigameEvent>(IdleEvent) {
    var loaded = false
    var exitRequested = false
}
