/*
 * Adapts one (Any) -> Unit callback to two uses chosen by kind. Kind 0 stores the event as a
 * handler in a MutableState, then emits MinigameSuccessEvent on the minigame view model. Any other
 * kind writes the chosen text into a dropdown and forwards it.
 */
package app.minigame.wiring

import androidx.compose.runtime.MutableState
import hu.jalbenex.core.ui.common.CoreDropdown
import hu.jalbenex.core.ui.minigame.MinigameFragment

class CallbackDispatcher(private val kind: Int, private val target: Any?, private val action: Any?) : (Any) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(event: Any) {
        when (kind) {
            0 -> {
                // The casts are unchecked, so if event, target and action do not match the kind, a
                // ClassCastException is thrown.
                val handler = event as () -> Unit
                val resultState = action as MutableState<(() -> Unit)?>
                resultState.value = handler
                val fragment = target as MinigameFragment
                val viewModel = fragment.viewModel() as MinigameViewModel
                viewModel.emit(MinigameSuccessEvent)
            }
            else -> {
                val selected = event as CharSequence
                val dropdown = target as CoreDropdown
                dropdown.setText(selected)
                // A null callback is skipped, after the dropdown text has already been set.
                val callback = action as ((CharSequence) -> Unit)?
                callback?.invoke(selected)
            }
        }
    }
}
