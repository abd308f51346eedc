/*
 * Callback that asks the dashboard's view model to run a load step as a coroutine.
 */
package app.dashboard;

import hu.jalbenex.core.ui.dashboard.DashboardFragment;
import hu.jalbenex.core.ui.dashboard.DashboardViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class DashboardReloadFunction implements Function0
{
    private final DashboardFragment fragment;
    
    public DashboardReloadFunction(DashboardFragment fragment)
    {
        this.fragment = fragment;
    }
    
    public Unit invoke()
    {
        DashboardViewModel localDashboardViewModel = (DashboardViewModel)fragment.getViewModel();
        // The lambda ignores the coroutine scope and runs a new DashboardLoadCoroutine3 for the
        // same view model with the supplied continuation. The load itself runs inside launch, not
        // in this call.
        localDashboardViewModel.launch((scope, continuation) -> new DashboardLoadCoroutine3(localDashboardViewModel).invoke(continuation));
        return Unit.INSTANCE;
    }
}
