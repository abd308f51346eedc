/*
 * Long-click handler that opens the dashboard's debug menu. Each long click builds a fresh ordered
 * map from menu labels to action objects, each bound to the same fragment. It hands the map to
 * showDebugMenu, which receives labels and actions together.
 */
package app.dashboard;

import android.view.View;

import hu.jalbenex.core.ui.dashboard.DashboardFragment;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DebugMenuLongClickListener implements View.OnLongClickListener {
    public final DashboardFragment fragment;

    public DebugMenuLongClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        DashboardFragment debugFragment = this.fragment;

        // Debug menu entries, in display order
        Map functionMap;
        // LinkedHashMap keeps insertion order, so the put calls below define the menu order. A
        // HashMap would shuffle the entries.
        functionMap = new LinkedHashMap();

        DashboardDebugMenuFunction showMenuFunction = new DashboardDebugMenuFunction(debugFragment);
        functionMap.put("Show...", showMenuFunction);

        ToggleDebugMenuFunction toggleMenuFunction = new ToggleDebugMenuFunction(debugFragment);
        functionMap.put("Toggle options...", toggleMenuFunction);

        DebugStateMenuFunction debugStateFunction = new DebugStateMenuFunction(debugFragment);
        functionMap.put("Customer options...", debugStateFunction);

        FraudStatusMenuFunction fraudStatusMenuFunction = new FraudStatusMenuFunction(debugFragment);
        functionMap.put("Fraud options...", fraudStatusMenuFunction);

        ShowFeedbackDialogFunction showFeedbackDialogFunction = new ShowFeedbackDialogFunction(debugFragment);
        functionMap.put("Showcase", showFeedbackDialogFunction);

        DashboardReloadFunction tokenRefreshFunction = new DashboardReloadFunction(debugFragment);
        functionMap.put("Token refresh", tokenRefreshFunction);

        debugFragment.showDebugMenu(functionMap);

        // Returning true tells Android the long click was consumed.
        return true;
    }
}
