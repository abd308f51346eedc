/*
 * Callback that shows a debug menu of fraud status actions. Each action is built around the same
 * dashboard fragment and passed to showDebugMenu as part of a label-to-action map.
 */
package app.dashboard;

import kotlin.collections.MapsKt;

import hu.jalbenex.core.ui.dashboard.DashboardFragment;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class FraudStatusMenuFunction implements Function0
{
    private final DashboardFragment fragment;
    
    public FraudStatusMenuFunction(DashboardFragment fragment)
    {
        this.fragment = fragment;
    }
    
    public Unit invoke()
    {
        // The ten-second timegate appears only in the labels. Each action is given nothing but the
        // fragment.
        Map callbacks = MapsKt.mapOf(new Pair[] {
                new Pair("Set RED fraud status with 10 s timegate", new SetFraudRedAction(fragment)),
                new Pair("Set Yellow fraud status with 10 s timegate", new SetFraudYellowAction(fragment)),
                new Pair("Clear fraud status", new ClearFraudLevelAction(fragment))
        });

        fragment.showDebugMenu(callbacks);
        return Unit.INSTANCE;
    }
}
