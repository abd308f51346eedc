package app.miletor.listeners

import hu.jalbenex.core.ui.miletor.MileTorViewModel
import kotlinx.coroutines.CoroutineScope

/** Replaces the current state with a copy whose display mode is switched. */
internal fun copyState(viewModel: MileTorViewModel): suspend CoroutineScope.() -> Unit = {
    val current = viewModel.state as MileTorState
    val snapshot = when (current) {
        is LoadedState -> LoadedState(
            current.displayMode.toggle(),
            current.extra
        )
        is EmptyState -> EmptyState(
            current.displayMode.toggle(),
            current.extra
        )
    }
    viewModel.updateState(snapshot)
}
