/*
 * Callback that clears the dashboard fragment's fraud level by passing null to setFraudLevel, then
 * returns Unit as Kotlin's Function0 contract requires.
 */
package app.dashboard;

import hu.jalbenex.core.ui.dashboard.DashboardFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearFraudLevelAction implements Function0 {
    public final DashboardFragment fragment;

    public ClearFraudLevelAction(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        DashboardFragment fragment = this.fragment;
        fragment.setFraudLevel(null);
        return Unit.INSTANCE;
    }
}
