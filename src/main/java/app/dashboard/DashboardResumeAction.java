/*
 * On invoke, this resets the main activity's loading controller and then passes the view model's
 * pending subscription id to the fragment for handling.
 */
package app.dashboard;

import hu.jalbenex.core.controller.main.MainActivity;
import hu.jalbenex.core.ui.dashboard.DashboardFragment;
import hu.jalbenex.core.ui.dashboard.DashboardViewModel;

import app.auth.LoadingController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DashboardResumeAction implements Function0 {
    public final DashboardFragment fragment;

    public DashboardResumeAction(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final Object invoke() {
        DashboardFragment fragment = this.fragment;
        MainActivity activity = fragment.getMainActivity();
        // A missing activity or controller only skips the loading reset; the pending subscription
        // is handled in every case.
        if (activity != null) {
            // Stop the activity's loading state before handling the pending subscription.
            LoadingController loadingController = activity.getOfflineBanner();
            if (loadingController != null) {
                loadingController.set(false, false);
            }
        }
        // The id is read from the view model at invocation time, so it reflects the latest value.
        fragment.handlePendingSubscription(((DashboardViewModel) fragment.getViewModel()).pendingSubscriptionId);
        return Unit.INSTANCE;
    }
}
