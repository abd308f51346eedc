/*
 * Runnable that, when run, passes the fragment's current host activity to the fragment's analytics
 * object through trackActivity.
 */
package app.dashboard;

import hu.jalbenex.core.ui.dashboard.DashboardFragment;

public class DashboardBackgroundRunnable implements Runnable
{
    private final DashboardFragment fragment;
    
    public DashboardBackgroundRunnable(DashboardFragment fragment)
    {
        this.fragment = fragment;
    }
    
    public void run()
    {
        fragment.getAnalytics().trackActivity(fragment.getActivity());
    }
}
