package app.dashboard;

import hu.jalbenex.core.ui.dashboard.DashboardFragment;
import hu.jalbenex.core.ui.dashboard.DashboardViewModel;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Serves both as the dashboard's refresh listener (target is a DashboardFragment)
 * and as a piecewise curve function (target holds the curve parameters).
 */
public final class DashboardSwipeListener implements SwipeRefreshLayout.OnRefreshListener, n0.j {
    public final Object target;

    public DashboardSwipeListener(Object obj) {
        this.target = obj;
    }

    /**
     * Piecewise: from e upward it returns (b*d + c)^a + f, below e it returns d*x + g. With a=2,
     * b=3, c=1, f=0.5 and x=2 >= e, the result is 7^2 + 0.5 = 49.5.
     */
    @Override
    public final double a(double d) {
        n0.v_2 params = (n0.v_2) this.target;
        double d2 = params.b;
        return d >= params.e ? Math.pow((d * d2) + params.c, params.a) + params.f : (params.d * d) + params.g;
    }

    @Override
    public final void onRefresh() {
        // loadDashboardOnce runs only when pull-to-refresh is enabled. launchDashboardLoad runs on
        // every refresh, so an enabled refresh triggers both.
        DashboardFragment fragment = (DashboardFragment) this.target;
        if (fragment.isPullToRefreshEnabled()) {
            ((DashboardViewModel) fragment.getViewModel()).loadDashboardOnce(true);
        }
        ((DashboardViewModel) fragment.getViewModel()).launchDashboardLoad(true, true);
    }
}
