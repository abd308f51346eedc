/*
 * Composes the Rive mini game by building the handler objects that RiveMiniGameView receives, kept
 * stable across recompositions with remember. The bound view lives in riveViewState and the round
 * index in roundIndexState. Both are passed by reference to the handlers, so a click, a Rive event
 * and a state update all act on the same view and round.
 */
package app.ui.minigame

import android.os.Vibrator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.rive.runtime.kotlin.RiveAnimationView
import app.ui.FeatureFlags
import app.ui.minigame.state.MinigameState
import app.ui.theme.LocalIconColorProvider
import hu.jalbenex.core.data.network.model.loyalty.campaigns.minigame.RiveRoundConfig

@Composable
fun RiveMiniGame(
        resourceName: String,
        minigameState: MinigameState,
        rounds: List<RiveRoundConfig>?,
        checkIsClickEnabled: () -> Boolean,
        onRiveReady: (() -> Unit) -> Unit,
        onNextRound: () -> Unit,
        onRoundStarted: (isWin: Boolean) -> Unit,
        onWinningRoundFinished: () -> Unit
    )
{
    val context = LocalIconColorProvider.contextLocal.current
    val vibrator: Vibrator = FeatureFlags.vibrator(context)

    val riveViewState = remember { mutableStateOf<RiveAnimationView?>(null) }

    // Starts at round 0; among the handlers built here, only RiveEventHandler advances it, on a
    // next_round event.
    val roundIndexState = remember { mutableIntStateOf(0) }
    // The click handler is also the start action handed out by RiveViewBinder and the
    // start_trigger action in RiveEventHandler, so all three paths start a round the same way.
    val onAnimationClick = remember(checkIsClickEnabled, rounds, onRoundStarted) {
        RiveRoundWinCheck(checkIsClickEnabled, rounds, onRoundStarted, roundIndexState, riveViewState)
    }
    val onStateUpdate = remember(context, rounds) { RiveStateSetup(context, rounds, roundIndexState) }
    val onReady = remember(onRiveReady, onAnimationClick) { RiveViewBinder(onRiveReady, onAnimationClick, riveViewState) }
    // The keys omit roundIndexState and riveViewState because these are remembered state objects
    // that keep their identity.
    val onEvent = remember(rounds, vibrator, onWinningRoundFinished, onAnimationClick, onNextRound) { RiveEventHandler(rounds, roundIndexState, vibrator, onWinningRoundFinished, onAnimationClick, onNextRound, riveViewState) }
    RiveMiniGameView(resourceName, minigameState, onStateUpdate, onReady, onEvent)
}
