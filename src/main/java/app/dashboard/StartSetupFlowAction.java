/*
 * Callback that navigates from the dashboard to the setup flow intro through the fragment's
 * NavController. The navigation is routed through CoroutineLauncher.navigate.
 */
package app.dashboard;

import app.ui.CoroutineLauncher;

import hu.jalbenex.core.ui.dashboard.DashboardFragment;
import hu.jalbenex.core.ui.pap.setupflow.intro.SetupFlowStartingPoint;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StartSetupFlowAction implements Function0 {
    public final DashboardFragment fragment;

    public StartSetupFlowAction(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        DashboardFragment fragment = this.fragment;
        androidx.navigation.NavController navController = navhost.NavControllerProvider.getNavController(fragment);
        // SetupFlowStartingPoint.DASHBOARD is passed inside the navigation action so the setup
        // flow receives the dashboard as its starting point.
        CoroutineLauncher.navigate(navController, new ActionDashboardToSetupFlowIntro(SetupFlowStartingPoint.DASHBOARD), null);
        return Unit.INSTANCE;
    }
}
