/*
 * Callback that opens a dialog destination through DialogNavigator, using the dashboard's nav
 * controller and passing no arguments.
 */
package app.dashboard;

import hu.jalbenex.core.ui.dashboard.DashboardFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.navigation.NavController;
import navigation.DialogNavigator;
import navhost.NavControllerProvider;

public class ShowFeedbackDialogFunction implements Function0
{
    private final DashboardFragment fragment;
    
    public ShowFeedbackDialogFunction(DashboardFragment fragment)
    {
        this.fragment = fragment;
    }
    
    public Unit invoke()
    {
        // Despite its name, this variable holds the nav controller, not a dialog.
        NavController feedbackDialog = NavControllerProvider.getNavController(fragment);
        DialogNavigator.navigate(2131361937, feedbackDialog, null);
        return Unit.INSTANCE;
    }
}
