package app.dashboard;

import hu.jalbenex.core.data.network.model.customer.FraudLevel;
import hu.jalbenex.core.ui.dashboard.DashboardFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callback that sets the dashboard fragment's fraud level to FraudLevel.Yellow. It mirrors the Red
 * variant and the clearing variant, which passes null.
 */
public final class SetFraudYellowAction implements Function0 {
    public final DashboardFragment fragment;

    public SetFraudYellowAction(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        DashboardFragment fragment;
        FraudLevel fraudLevel;

        fragment = this.fragment;
        fraudLevel = FraudLevel.Yellow;

        fragment.setFraudLevel(fraudLevel);
        return Unit.INSTANCE;
    }
}
