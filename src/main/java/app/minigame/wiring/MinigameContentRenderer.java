/*
 * Called with a composer and an int, it re-invokes MinigameFragment.MinigameScreen with the
 * captured state and returns Unit.
 */
package app.minigame.wiring;

import S.M0_2;

import hu.jalbenex.core.ui.minigame.MinigameFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MinigameContentRenderer implements Function2 {
    public final MinigameFragment fragment;
    public final MinigameScreenState state;
    public final int changed;

    public MinigameContentRenderer(MinigameFragment fragment, MinigameScreenState state, int changed) {
        this.fragment = fragment;
        this.state = state;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        S.k_2 composer = (S.k_2) obj;
        ((Integer) obj2).intValue();
        // The low bit is forced on before M0_2.a, so a changed value of 4, for example, goes in as
        // 5.
        int updatedFlags = M0_2.a(changed | 1);
        fragment.MinigameScreen(state, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
