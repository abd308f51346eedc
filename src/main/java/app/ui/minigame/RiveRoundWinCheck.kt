/*
 * Handles a tap on the game. If clicks are enabled, it fires the current round's start trigger on
 * the bound view and reports whether that round is a winning one.
 */
package app.ui.minigame

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.rive.runtime.kotlin.RiveAnimationView
import app.util.ListUtils2
import hu.jalbenex.core.data.network.model.loyalty.campaigns.minigame.RiveRoundConfig

class RiveRoundWinCheck(
        private val isClickEnabled: () -> Boolean,
        private val rounds: List<RiveRoundConfig>?,
        private val onWinResult: (Boolean) -> Unit,
        private val roundIndexState: MutableIntState,
        private val riveViewState: MutableState<RiveAnimationView?>) : () -> Unit
{
    override fun invoke()
    {
        // When clicks are disabled, it returns before anything fires, and onWinResult is not
        // called.
        if (!isClickEnabled())
            return
        val currentRoundIndex = roundIndexState.intValue
        val currentRound = if (rounds != null) ListUtils2.getOrNull(currentRoundIndex, rounds) else null
        val startTrigger = currentRound?.startTrigger
        if (startTrigger != null)
            riveViewState.value?.fireState("State Machine", startTrigger)
        // A round counts as a win when any of its events maps to game_finished_positive. A missing
        // round or a missing event list gives false.
        val isWin = currentRound?.events?.any { it.nativeHandle == "game_finished_positive" } ?: false
        onWinResult(isWin)
    }
}
