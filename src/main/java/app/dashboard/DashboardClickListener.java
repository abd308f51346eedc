/*
 * Click listener whose kind value, fixed at construction, picks one of three actions. Kind 0 logs
 * an inbox_tap analytics event on a DashboardFragment and opens a dialog destination through its
 * nav controller. Kind 1 triggers back-press handling for the activity of a
 * ProfileDeactivationFragment. Any other kind closes a CloseableView. The clicked view is never
 * used, and the target is cast unchecked to suit the kind.
 */
package app.dashboard;

import android.view.View;

import controls.CloseableView;

import hu.jalbenex.core.ui.dashboard.DashboardFragment;
import hu.jalbenex.core.ui.profile.deactivation.ProfileDeactivationFragment;

import navigation.DialogNavigator;
import navhost.NavControllerProvider;

public class DashboardClickListener implements View.OnClickListener
{
    private final int kind;
    private final Object target;
    
    public DashboardClickListener(Object target, int kind)
    {
        this.target = target;
        this.kind = kind;
    }
    
    public void onClick(View view)
    {
        switch (kind)
        {
            case 0:
            {
                final DashboardFragment this1 = (DashboardFragment)target;
                this1.getAnalytics().logEvent("inbox_tap", null);
                DialogNavigator.navigate(2131361922, NavControllerProvider.getNavController(this1), null);
                break;
            }
            case 1:
            {
                ((ProfileDeactivationFragment)target).requireActivity().getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            default:
            {
                ((CloseableView)target).close();
                break;
            }
        }
    }
}
