/*
 * Callback for a tap on the ongoing banner from the dashboard, with two routes chosen by the
 * fragment's lifecycle state.
 */
package app.dashboard;

import android.os.Bundle;

import app.ui.ContactHelpUtils;

import hu.jalbenex.core.ui.dashboard.DashboardFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class OngoingBannerFunction implements Function0
{
    private final DashboardFragment fragment;
    
    public OngoingBannerFunction(DashboardFragment fragment)
    {
        this.fragment = fragment;
    }
    
    public Unit invoke()
    {
        // A fragment that is not resumed navigates to a destination with ONGOING_BANNER_TAPPED set
        // to true in the arguments. A resumed fragment handles the tap in place through
        // onOngoingBannerTapped.
        if (!fragment.isResumed())
        {
            Bundle arguments = new Bundle();
            arguments.putBoolean("ONGOING_BANNER_TAPPED", true);
            ContactHelpUtils.navigate(fragment, 2131363099, arguments);
        }
        else
        {
            fragment.onOngoingBannerTapped();
        }
        return Unit.INSTANCE;
    }
}
