package app.ui.minigame

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import app.rive.runtime.kotlin.RiveAnimationView
import app.ui.FeatureFlags
import hu.jalbenex.core.data.network.model.loyalty.campaigns.minigame.RiveRoundConfig

/**
 * The minigame screen's game: the Rive file [resourceName], whose rounds a tap starts and whose
 * events [rounds] configure. [onLoaded] runs once the file plays, [onRoundResult] when a round
 * moves on, [onFinished] with the last round and then [onAnimationEnd] when the winning round is
 * over, and [onError] when there is no file to play.
 */
@Composable
fun RiveMiniGame(
    resourceName: String?,
    modifier: Modifier,
    rounds: List<RiveRoundConfig>?,
    onLoaded: () -> Unit,
    onRoundResult: (RiveRoundConfig) -> Unit,
    onError: () -> Unit,
    onFinished: (RiveRoundConfig?) -> Unit,
    onAnimationEnd: () -> Unit,
) {
    if (resourceName == null) {
        LaunchedEffect(Unit) { onError() }
        return
    }
    val vibrator = FeatureFlags.vibrator(LocalContext.current)
    val roundIndex = remember { mutableIntStateOf(0) }
    val riveView = remember { mutableStateOf<RiveAnimationView?>(null) }
    val pendingReady = remember { mutableStateOf(true) }
    val start = remember(rounds) { RiveRoundWinCheck({ true }, rounds, {}, roundIndex, riveView) }
    val onEvent = remember(rounds) {
        RiveEventHandler(
            rounds, roundIndex, vibrator,
            { onFinished(rounds?.getOrNull(roundIndex.intValue)); onAnimationEnd() },
            start,
            { rounds?.getOrNull(roundIndex.intValue)?.let(onRoundResult) },
            riveView,
        )
    }
    val onReady = remember(onLoaded) {
        { view: RiveAnimationView ->
            riveView.value = view
            view.setOnClickListener { start() }
            onLoaded()
        }
    }
    AndroidView(RiveViewFactory(resourceName, onReady, pendingReady, onEvent), modifier)
}
