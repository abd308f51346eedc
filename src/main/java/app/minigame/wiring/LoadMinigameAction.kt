/*
 * Engages a minigame on the IO dispatcher and reacts to the result on the view model. A Response
 * or NoContent marks the offline loyalty data key invalid and navigates back if the game has
 * loaded. Any other result emits CustomerCareEvent and starts an error toast. Both paths set
 * exitRequested.
 */
package app.minigame.wiring

import app.api.mapping.ServiceResult
import app.toast.ToastStateHolder
import app.viewmodel.IoDispatcher
import app.viewmodel.ShowToastAction
import hu.jalbenex.core.data.network.model.loyalty.campaigns.minigame.Minigame
import hu.jalbenex.core.ui.compose.component.common.toast.ToastType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class LoadMinigameAction(
    private val viewModel: MinigameViewModel,
    private val minigame: Minigame,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val presenter = viewModel.minigamePresenter
        // withContext suspends until the engage call returns, so the result is checked only after
        // the request has finished.
        val coroutine = withContext(IoDispatcher, EngageMinigameAction(presenter, minigame))

        when {
            coroutine is ServiceResult.Response || coroutine == ServiceResult.NoContent -> {
                viewModel.persistentDataSource.addInvalidKey("KEY_LOYALTY_OFFLINE_DATA_v4")
                viewModel.exitRequested = true

                // If the game has not loaded yet, no navigation event is emitted; only
                // exitRequested records the outcome.
                if (viewModel.loaded) {
                    viewModel.emit(NavigateBackEvent)
                }
            }

            else -> {
                viewModel.exitRequested = true
                // CustomerCareEvent is emitted before the toast action is started.
                viewModel.emit(CustomerCareEvent)
                viewModel.launch(
                    ShowToastAction(
                        viewModel,
                        ToastStateHolder(
                            2132018345,
                            ToastType.ERROR
                        )
                    )
                )
            }
        }
    }
}
