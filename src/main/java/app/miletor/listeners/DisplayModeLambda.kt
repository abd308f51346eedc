package app.miletor.listeners

import hu.jalbenex.core.ui.miletor.DisplayMode
import hu.jalbenex.core.ui.miletor.MileTorDesiredResumeState
import hu.jalbenex.core.ui.miletor.MileTorViewModel
import kotlinx.coroutines.CoroutineScope

/** Maps the desired resume state to a DisplayMode and applies it to the view model's state. */
internal fun applyDisplayMode(
    state: MileTorDesiredResumeState,
    viewModel: MileTorViewModel
): suspend CoroutineScope.() -> Unit = {
    val mode = when (state.ordinal) {
        // Depends on the declaration order of MileTorDesiredResumeState: ordinal 0 is map
        // and 1 is list. Any further constant throws.
        0 -> DisplayMode.MAP
        1 -> DisplayMode.LIST
        else -> throw NoWhenBranchMatchedException()
    }
    val current = viewModel.state as MileTorState
    val newState = when (current) {
        is LoadedState -> LoadedState(mode, current.extra)
        is EmptyState -> IdleState(mode, current.extra)
    }
    viewModel.updateState(newState)
}
