/*
 * Callback that opens a debug menu on the dashboard. It builds a map from each menu label to an
 * action object created around the same fragment, then hands that map to showDebugMenu.
 */
package app.dashboard;

import app.api.mapping.LazyInitializer;

import kotlin.collections.MapsKt;

import hu.jalbenex.core.ui.dashboard.DashboardFragment;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class DashboardDebugMenuFunction implements Function0
{
    private final DashboardFragment fragment;
    
    public DashboardDebugMenuFunction(DashboardFragment fragment)
    {
        this.fragment = fragment;
    }
    
    public Unit invoke()
    {
        // Labels are the map keys, so a duplicate label would keep only its later action. Kotlin's
        // mapOf keeps insertion order, so entries stay in the order listed here.
        Map callbacks = MapsKt.mapOf(new Pair[] {
                new Pair("Rate My Shopping", new SendTestEventAction(fragment)),
                new Pair("Rate The App", new LazyInitializer(fragment, 1)),
                new Pair("Show employee benefits", new OpenEmployeeBenefitAction(fragment)),
                new Pair("Show update notification", new HideLoadingIndicatorAction(fragment)),
                new Pair("Show PaP Onboarding", new StartSetupFlowAction(fragment)),
                new Pair("Show popup for TestClientID", new ShowTestClientIdDialogAction(fragment)),
                new Pair("Show enabled features", new ShowEnabledFeaturesDialogAction(fragment)),
                new Pair("Show personalised coupon modal", new ShowPersonalOffersAction(fragment))
        });

        // The menu receives the whole map, and each entry runs only when it is chosen.
        fragment.showDebugMenu(callbacks);
        return Unit.INSTANCE;
    }
}
