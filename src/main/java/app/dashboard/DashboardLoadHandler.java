/*
 * Reacts to a Boolean. True starts a LoadingStateCoroutine on the fragment's DashboardViewModel,
 * and false asks the fragment to refresh the dashboard with both flags off.
 */
package app.dashboard;

import hu.jalbenex.core.ui.dashboard.DashboardFragment;
import hu.jalbenex.core.ui.dashboard.DashboardViewModel;
import hu.jalbenex.core.ui.dashboard.LoadingStateCoroutine;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DashboardLoadHandler implements Function1 {
    public final DashboardFragment fragment;

    public DashboardLoadHandler(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing means a null or non-Boolean argument throws before either branch runs.
        if (((Boolean) obj).booleanValue()) {
            DashboardViewModel viewModel = (DashboardViewModel) this.fragment.getViewModel();
            viewModel.launch(new LoadingStateCoroutine(viewModel, null));
        } else {
            this.fragment.refreshDashboard(false, false);
        }
        return Unit.INSTANCE;
    }
}
