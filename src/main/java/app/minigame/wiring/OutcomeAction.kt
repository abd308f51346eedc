/*
 * Runs the follow-up for one screen event. MinigameSuccessEvent invokes the stored retry handler
 * if one is set. NavigateBackEvent pops the minigame screen and opens rewards coupons on
 * MainActivity. Any other event does nothing.
 */
package app.minigame.wiring

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.fragment.findNavController
import hu.jalbenex.core.controller.main.MainActivity
import hu.jalbenex.core.ui.minigame.MinigameFragment

class OutcomeAction(private val event: MinigameEvent, private val fragment: MinigameFragment, private val context: Context, private val retryState: MutableState<(() -> Unit)?>) : () -> Unit {
    override fun invoke() {
        when {
            event == MinigameSuccessEvent -> retryState.value?.invoke()
            event == NavigateBackEvent -> {
                val navController = fragment.findNavController()
                navController.popBackStack()
                (context as MainActivity).openRewardsCoupons()
            }
        }
    }
}
