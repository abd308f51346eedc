/*
 * Reports whether the minigame view model's current state equals MinigameSuccessEvent, checked
 * through its state holder.
 */
package app.minigame.wiring

import hu.jalbenex.core.ui.minigame.MinigameFragment

class MinigameStateCheck(private val fragment: MinigameFragment) : () -> Boolean {
    override fun invoke(): Boolean {
        val viewModel = fragment.viewModel() as MinigameViewModel
        return viewModel.stateHolder.state.value == MinigameSuccessEvent
    }
}
