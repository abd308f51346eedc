/*
 * Callback that shows a debug menu for persisted dashboard state. It maps labels to actions that
 * reset the customer data check, mark the customer as not an employee, choose a tier, or clear the
 * dismissal time listed under the consent card label.
 */
package app.dashboard;

import kotlin.collections.MapsKt;

import hu.jalbenex.core.ui.dashboard.DashboardFragment;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class DebugStateMenuFunction implements Function0
{
    private final DashboardFragment fragment;
    
    public DebugStateMenuFunction(DashboardFragment fragment)
    {
        this.fragment = fragment;
    }
    
    public Unit invoke()
    {
        // CustomerDataFunction is built with kind 0, which selects its persistent-data reset
        // rather than the sticker adapter build.
        Map callbacks = MapsKt.mapOf(new Pair[] {
                new Pair("Check customer related data change on next start", new CustomerDataFunction(fragment, 0)),
                new Pair("Set last customer known status: not employee", new SetNotEmployeeFunction(fragment)),
                new Pair("Set tier...", new TierLevelMenuBuilder(fragment)),
                new Pair("Delete Consent Card Closed Flag", new ClearConsentFlagFunction(fragment))
        });

        fragment.showDebugMenu(callbacks);
        return Unit.INSTANCE;
    }
}
