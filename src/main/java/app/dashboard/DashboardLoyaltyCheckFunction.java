/*
 * Callback behind the dashboard's loyalty entry, which chooses between subscription onboarding and
 * the loyalty screen.
 */
package app.dashboard;

import app.ui.CoroutineLauncher;

import hu.jalbenex.core.ui.dashboard.DashboardFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import navhost.NavControllerProvider;

public class DashboardLoyaltyCheckFunction implements Function0
{
    private final DashboardFragment fragment;

    public DashboardLoyaltyCheckFunction(DashboardFragment fragment)
    {
        this.fragment = fragment;
    }
    
    public Unit invoke()
    {
        DashboardFragment tmp = this.fragment;
        // While the persistent flag reports the first onboarding display, this navigates to
        // subscription onboarding. Otherwise it opens loyalty directly with a null argument.
        if (tmp.getPersistentDataSource().isSubscriptionOnboardingFirstDisplay())
            CoroutineLauncher.navigate(NavControllerProvider.getNavController(tmp), new ActionDashboardToSubscriptionOnboarding(null), null);
        else
            tmp.openLoyalty(null);
        return Unit.INSTANCE;
    }
}
