/*
 * Drives the minigame screen's state and prize claim. Game callbacks record the latest round, the
 * game being finished and, after the closing animation, the finished game. onClickClaim then
 * engages that game on the IO dispatcher. State moves from MinigameReady to MinigameClaiming, then
 * to MinigameDone or back to MinigameReady, and problems are sent as string resources on messages.
 */
package app.minigame.wiring

import android.content.Context
import androidx.activity.ComponentActivity
import app.api.mapping.ServiceResult
import app.persistence.PersistentDataSource
import app.viewmodel.BasePresenter
import app.viewmodel.IoDispatcher
import hu.jalbenex.core.R
import hu.jalbenex.core.data.network.model.loyalty.campaigns.minigame.Minigame
import hu.jalbenex.core.data.network.model.loyalty.campaigns.minigame.RiveRoundConfig
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

class MinigameViewModel(
    val minigamePresenter: MinigamePresenter,
    val persistentDataSource: PersistentDataSource,
) : BasePresenter<MinigameEvent>(IdleEvent) {
    /**
     * Becomes true in onGameLoaded; LoadMinigameAction navigates back only when it is set.
     */
    var loaded = false
    var exitRequested = false

    /** Messages (string resources) that the screen shows as snackbars. */
    val messages = MutableSharedFlow<Int>(extraBufferCapacity = 4)

    /**
     * Round from the latest callback; a claim falls back to it when no result is passed.
     */
    private var lastRound: RiveRoundConfig? = null
    /**
     * endingGame becomes claimable only once onAnimationFinished copies it into finishedGame.
     */
    private var endingGame: Minigame? = null
    private var finishedGame: Minigame? = null

    fun onGameLoaded() {
        loaded = true
        // Only the loading state advances to MinigameReady; any other state is kept.
        if (state == MinigameRiveLoading) state = MinigameReady
    }

    fun onRoundResult(result: RiveRoundConfig) {
        lastRound = result
    }

    fun onGameError() {
        // tryEmit never suspends. With no collector the message is dropped, and with four messages
        // already buffered it returns false.
        messages.tryEmit(R.string.minigame_error)
    }

    /** The game is won; its prize can be claimed once the closing animation has ended. */
    fun onGameFinished(minigame: Minigame?, result: RiveRoundConfig?) {
        endingGame = minigame
        // A null result keeps the earlier round instead of clearing it.
        lastRound = result ?: lastRound
    }

    fun onAnimationFinished() {
        finishedGame = endingGame
    }

    /**
     * The screen's button: once done it leaves the screen; while ready it claims the finished
     * game's prize from the backend, or asks to play the game first.
     */
    fun onClickClaim(viewState: MinigameEvent, result: RiveRoundConfig?, context: Context) {
        when (viewState) {
            MinigameDone -> (context as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
            MinigameReady -> {
                val game = finishedGame
                // Example: finishedGame is set but both result and lastRound are null, so the
                // play-first message is shown and the state stays MinigameReady.
                if (game == null || (result ?: lastRound) == null) {
                    messages.tryEmit(R.string.minigame_play_first)
                    return
                }
                state = MinigameClaiming
                launch {
                    val answer = withContext(IoDispatcher) { EngageMinigameAction(minigamePresenter, game).invoke(this) }
                    if (answer is ServiceResult.Response || answer == ServiceResult.NoContent) {
                        persistentDataSource.addInvalidKey("KEY_LOYALTY_OFFLINE_DATA_v4")
                        state = MinigameDone
                    } else {
                        messages.tryEmit(R.string.minigame_error)
                        // On failure the state returns to MinigameReady, so the button can try the
                        // claim again.
                        state = MinigameReady
                    }
                }
            }
            else -> Unit
        }
    }
}
