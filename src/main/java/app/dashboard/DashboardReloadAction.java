/*
 * A zero-argument action that, each time it is invoked, asks the captured DashboardFragment to
 * reload its dashboard and returns Unit.
 */
package app.dashboard;

import hu.jalbenex.core.ui.dashboard.DashboardFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DashboardReloadAction implements Function0 {
    public final DashboardFragment fragment;

    public DashboardReloadAction(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final Object invoke() {
        this.fragment.reloadDashboard();
        return Unit.INSTANCE;
    }
}
