/*
 * Callback that turns off the loading state on the main activity's controller. It does nothing
 * when the fragment has no MainActivity or the activity has no controller.
 */
package app.dashboard;

import app.auth.LoadingController;

import hu.jalbenex.core.controller.main.MainActivity;
import hu.jalbenex.core.ui.dashboard.DashboardFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HideLoadingIndicatorAction implements Function0 {
    public final DashboardFragment fragment;

    public HideLoadingIndicatorAction(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        DashboardFragment fragment = this.fragment;
        MainActivity mainActivity = fragment.getMainActivity();
        if (mainActivity != null) {
            // The LoadingController is the object returned by getOfflineBanner; setLoading(false)
            // is called only when it is non-null.
            LoadingController loadingController = mainActivity.getOfflineBanner();
            if (loadingController != null) {
                loadingController.setLoading(false);
            }
        }
        return Unit.INSTANCE;
    }
}
