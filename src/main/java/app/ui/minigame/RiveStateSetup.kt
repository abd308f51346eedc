/*
 * Pushes configuration into a Rive view: the dark-mode boolean, then the numeric state-machine
 * inputs and text run values of the round at roundIndexState.
 */
package app.ui.minigame

import android.content.Context
import androidx.compose.runtime.MutableIntState
import app.rive.runtime.kotlin.RiveAnimationView
import app.rive.runtime.kotlin.core.errors.TextValueRunException
import app.ui.FeatureFlags
import app.util.ListUtils2
import hu.jalbenex.core.data.network.model.loyalty.campaigns.minigame.RiveRoundConfig
import logging.AppLog

class RiveStateSetup(
        private val context: Context,
        private val rounds: List<RiveRoundConfig>?,
        private val roundIndexState: MutableIntState) : (RiveAnimationView) -> Unit
{
    override fun invoke(riveView: RiveAnimationView)
    {
        // Dark mode is set even when there is no current round.
        riveView.setBooleanState("State Machine", "Dark mode", FeatureFlags.isDarkMode(context))
        val currentRoundIndex = roundIndexState.intValue
        val currentRound = if (rounds != null) ListUtils2.getOrNull(currentRoundIndex, rounds) else null
        currentRound?.states?.forEach {
            val stateNumber = it.numberValue
            // Entries without a number value are skipped rather than sent.
            if (stateNumber != null)
                riveView.setNumberState("State Machine", it.input, stateNumber)
        }
        currentRound?.textValues?.forEach {
            // Each text value is applied on its own, so a TextValueRunException for one reference
            // is logged and the remaining values are still set.
            try
            {
                riveView.setTextRunValue(it.textReference, it.resolveValue(riveView.context))
            }
            catch (e: TextValueRunException)
            {
                AppLog.logError(e)
            }
        }
    }
}
