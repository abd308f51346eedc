/*
 * Handles a Boolean result for a MinigameFragment. It always removes the offline loyalty cache key
 * and moves the view model to the loading state. Only when the result is true and a minigame was
 * captured does it launch StartMinigameBlock for that minigame.
 */
package app.minigame.wiring;

import app.viewmodel.BaseFragment;

import hu.jalbenex.core.data.network.model.loyalty.campaigns.minigame.Minigame;
import hu.jalbenex.core.ui.minigame.MinigameFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MinigameDataCallback implements Function1 {
    public final MinigameFragment fragment;
    public final Minigame minigame;

    public MinigameDataCallback(MinigameFragment fragment, Minigame minigame) {
        this.fragment = fragment;
        this.minigame = minigame;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is unboxed, so a null input throws NullPointerException.
        boolean booleanValue = (Boolean) obj;
        BaseFragment baseFragment = this.fragment;
        MinigameViewModel viewModel = (MinigameViewModel) baseFragment.getViewModel();
        // Drop the cached offline loyalty data before the state is reset
        viewModel.dataSource.remove("KEY_LOYALTY_OFFLINE_DATA_v4");
        viewModel.updateState(MinigameLoadingState.INSTANCE);
        // A false result or a null minigame leaves the screen in the loading state with no start
        // request.
        if (booleanValue) {
            Minigame minigame = this.minigame;
            if (minigame != null) {
                // The view model is fetched again from the same fragment instead of reusing the
                // earlier reference.
                MinigameViewModel viewModel2 = (MinigameViewModel) baseFragment.getViewModel();
                viewModel2.launch(new StartMinigameBlock(viewModel2, minigame, null));
            }
        }
        return Unit.INSTANCE;
    }
}
