/*
 * Callback that shows a debug menu of display toggles for the dashboard: copy key display, a dark
 * mode selector shortcut and a console button.
 */
package app.dashboard;

import kotlin.collections.MapsKt;

import hu.jalbenex.core.ui.dashboard.DashboardFragment;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ToggleDebugMenuFunction implements Function0
{
    private final DashboardFragment fragment;
    
    public ToggleDebugMenuFunction(DashboardFragment fragment)
    {
        this.fragment = fragment;
    }
    
    public Unit invoke()
    {
        // Choosing the copy key entry runs ToggleCopyKeyFunction, which also resets stored start
        // flags and restarts the app through the splash intent.
        Map callbacks = MapsKt.mapOf(new Pair[] {
                new Pair("Toggle copy key display", new ToggleCopyKeyFunction(fragment)),
                new Pair("Toggle dark mode selector shortcut", new ToggleDarkModeShortcutAction(fragment)),
                new Pair("Toggle console button", new ConsoleToggleCallback(fragment))
        });

        fragment.showDebugMenu(callbacks);
        return Unit.INSTANCE;
    }
}
