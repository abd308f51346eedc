package app.miletor.listeners

import hu.jalbenex.core.domain.model.StationItem
import hu.jalbenex.core.ui.miletor.DisplayMode

/** The station finder's state: how it shows the stations and which it found. */
sealed class MileTorState {
    abstract val displayMode: DisplayMode
    abstract val extra: List<StationItem>
}

class LoadedState(override val displayMode: DisplayMode, override val extra: List<StationItem>) : MileTorState()

class EmptyState(override val displayMode: DisplayMode, override val extra: List<StationItem>) : MileTorState()

/** No station to show: the same state as [EmptyState]. */
typealias IdleState = EmptyState
