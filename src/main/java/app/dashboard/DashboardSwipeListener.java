package app.dashboard;

import hu.jalbenex.core.ui.dashboard.DashboardFragment;
import hu.jalbenex.core.ui.dashboard.DashboardViewModel;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.TransferParameters;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Serves both as the dashboard's refresh listener (target is a DashboardFragment)
 * and as a piecewise curve function (target holds the curve parameters).
 */
public final class DashboardSwipeListener implements SwipeRefreshLayout.OnRefreshListener, DoubleFunction {
    public final Object target;

    public DashboardSwipeListener(Object obj) {
        this.target = obj;
    }

    /**
     * Piecewise: from d upward it returns (a*x + b)^gamma + e, below d it returns c*x + f. With gamma=2,
     * a=3, b=1, e=0.5 and x=2 >= d, the result is 7^2 + 0.5 = 49.5.
     */
    @Override
    public final double invoke(double d) {
        TransferParameters params = (TransferParameters) this.target;
        double d2 = params.getA();
        return d >= params.getD() ? Math.pow((d * d2) + params.getB(), params.getGamma()) + params.getE() : (params.getC() * d) + params.getF();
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
