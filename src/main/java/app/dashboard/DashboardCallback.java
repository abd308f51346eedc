/*
 * Holds a fragment, an enabled flag, a modifier and an int. On each invoke it passes them to
 * DashboardFragment.DashboardScreen, using the first argument as the composer and ignoring the
 * second.
 */
package app.dashboard;

import hu.jalbenex.core.ui.dashboard.DashboardFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DashboardCallback implements Function2 {
    public final DashboardFragment fragment;
    public final Boolean enabled;
    public final f0.g_2 modifier;
    public final int changed;

    public DashboardCallback(DashboardFragment dashboardFragment, Boolean bool, f0.g_2 modifier, int i) {
        this.fragment = dashboardFragment;
        this.enabled = bool;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        S.k_2 composer = (S.k_2) obj;
        // The lowest bit is forced on before conversion, so a stored value of 6 is passed as 7.
        int flags = S.M0_2.a(this.changed | 1);
        this.fragment.DashboardScreen(this.enabled, this.modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
