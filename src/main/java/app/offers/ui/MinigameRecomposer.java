/*
 * A two-argument function that re-runs MinigameCardKt.renderMinigame with its captured minigame,
 * state object and callback, passing the first argument on as the k_2 and a value derived from the
 * stored changed int.
 */
package app.offers.ui;

import hu.jalbenex.core.data.network.model.loyalty.campaigns.minigame.Minigame;

import f0.g_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import S.M0_2;
import S.k_2;

public final class MinigameRecomposer implements Function2 {
    public final g_2 minigameState;
    public final int changed;
    public final Minigame minigame;
    public final Function1 callback;

    public MinigameRecomposer(Minigame minigame, g_2 minigameState, Function1 function1, int i) {
        this.minigame = minigame;
        this.minigameState = minigameState;
        this.callback = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The lowest bit of changed is set before M0_2.a is applied; for example, 4 becomes 5.
        int i = M0_2.a(this.changed | 1);
        g_2 minigameState = this.minigameState;
        Function1 function1 = this.callback;
        MinigameCardKt.renderMinigame(this.minigame, minigameState, function1, (k_2) obj, i);
        return Unit.INSTANCE;
    }
}
