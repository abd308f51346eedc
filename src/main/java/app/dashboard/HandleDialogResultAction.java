/*
 * Callback run with the result of a permission dialog shown from the dashboard. It first clears
 * the view model's refreshing flag. On a granted result, it navigates to the notification
 * confirmation dialog. Otherwise, including a null result, it reloads the dashboard through
 * loadDashboardOnce.
 */
package app.dashboard;

import app.auth.PermissionResult;
import navigation.DialogNavigator;

import hu.jalbenex.core.R;
import hu.jalbenex.core.ui.dashboard.DashboardFragment;
import hu.jalbenex.core.ui.dashboard.DashboardViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HandleDialogResultAction implements Function1 {
    public final DashboardFragment fragment;

    public HandleDialogResultAction(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        PermissionResult.Data permissionResultData = (PermissionResult.Data) obj;

        DashboardFragment fragment = this.fragment;
        ((DashboardViewModel) fragment.getViewModel()).isRefreshing = false;

        // A null result counts as not granted and falls through to the dashboard reload.
        if (permissionResultData != null && permissionResultData.granted) {
            androidx.navigation.NavController navController = navhost.NavControllerProvider.getNavController(fragment);
            DialogNavigator.navigate(R.id.nav_to_notification_confirmation, navController, null);
        } else {
            ((DashboardViewModel) fragment.getViewModel()).loadDashboardOnce(false);
        }
        return Unit.INSTANCE;
    }
}
