/*
 * A no-argument function that passes a fixed minigame to a one-argument callback and returns Unit,
 * so it can stand where a Kotlin () -> Unit is expected.
 */
package app.offers.ui;

import hu.jalbenex.core.data.network.model.loyalty.campaigns.minigame.Minigame;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MinigameInvoker implements Function0 {
    public final Function1 callback;
    public final Minigame minigame;

    public MinigameInvoker(Function1 function1, Minigame minigame) {
        this.callback = function1;
        this.minigame = minigame;
    }

    @Override
    public final Object invoke() {
        Function1 function1 = this.callback;
        // A null callback makes invoke a no-op that still returns Unit.
        if (function1 != null) {
            function1.invoke(this.minigame);
        }
        return Unit.INSTANCE;
    }
}
