/*
 * Marks the minigame view model as ready, and moves it to the finished state only if the result
 * has already arrived.
 */
package app.minigame.wiring;

import hu.jalbenex.core.ui.minigame.MinigameFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MinigameReadyCallback implements Function0 {
    public final MinigameFragment fragment;

    public MinigameReadyCallback(MinigameFragment fragment) {
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MinigameViewModel viewModel = (MinigameViewModel) fragment.getViewModel();
        viewModel.readyReceived = true;
        // If the result has not arrived yet, only the flag changes and the state stays as it is.
        if (viewModel.resultReceived) {
            viewModel.updateState(MinigameFinishedState.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
