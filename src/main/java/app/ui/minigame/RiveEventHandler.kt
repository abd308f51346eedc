/*
 * Maps named Rive events to app actions, using the configuration of the current round. On each
 * event it reads the round at roundIndexState from rounds. For every configured entry whose
 * riveEvent matches the event name, it fires that entry's Rive trigger if it has one, then
 * dispatches on nativeHandle. The same roundIndexState is read by the click and state-setup
 * handlers, so advancing it here changes the round they use.
 */
package app.ui.minigame

import android.os.Build
import android.os.Vibrator
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.rive.runtime.kotlin.RiveAnimationView
import app.rive.runtime.kotlin.core.RiveEvent
import app.util.ListUtils2
import hu.jalbenex.core.data.network.model.loyalty.campaigns.minigame.RiveRoundConfig
import logging.AppLog

class RiveEventHandler(
        private val rounds: List<RiveRoundConfig>?,
        private val roundIndexState: MutableIntState,
        private val vibrator: Vibrator,
        private val onWinningFinished: () -> Unit,
        private val onStart: () -> Unit,
        private val onNextRound: () -> Unit,
        private val riveViewState: MutableState<RiveAnimationView?>) : (RiveEvent) -> Unit
{
    override fun invoke(event: RiveEvent)
    {
        val currentRoundIndex = roundIndexState.intValue
        // With rounds null there is no current round, and the event is ignored.
        val currentRound = if (rounds != null) ListUtils2.getOrNull(currentRoundIndex, rounds) else null
        currentRound?.events?.forEach {
            if (event.name == it.riveEvent)
            {
                // Fires the entry's trigger on the "State Machine" state machine; if no view has
                // been bound yet, nothing is fired.
                it.riveTrigger?.let { riveViewState.value?.fireState("State Machine", it) }
                it.nativeHandle.let { nativeHandle ->
                    when (nativeHandle)
                    {
                        "next_round" ->
                        {
                            onNextRound()
                            // The increment runs after onNextRound. The forEach still walks the
                            // round captured above, so later matching entries in the same pass use
                            // the old round. After a move from index 0 to 1, later events, clicks
                            // and state setup read rounds[1].
                            roundIndexState.intValue++
                        }

                        "game_finished_positive" ->
                        {
                            onWinningFinished()
                        }

                        "haptic_feedback_tick" ->
                        {
                            // Predefined vibration effects need API 29 (Q), so on older devices
                            // the tick is skipped.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                                vibrator.vibrate(android.os.VibrationEffect.createPredefined(android.os.VibrationEffect.EFFECT_TICK))
                        }

                        "start_trigger" ->
                        {
                            onStart()
                        }

                        else ->
                        {
                            // An unknown handle is only logged; any trigger for the entry has
                            // already fired.
                            AppLog.logWarning("Unhandled nativeHandle: ${it.nativeHandle}")
                        }
                    }
                }
            }
        }
    }
}
