/*
 * Compose content lambda with two bodies, chosen by kind. Kind 0 renders a DashboardFragment's
 * tierometer content for a TierometerInfo. Any other kind renders an EmptyState for a
 * ListErrorType and a MinigameState. The two captured objects are cast in each branch, so their
 * types must match the kind. The Composer arrives as the first argument and is passed down with
 * recomputed change flags.
 */
package app.dashboard;

import app.ui.compose.EmptyStateKt;

import composeruntime.Composer;
import composeruntime.ComposerUtils;

import hu.jalbenex.core.data.network.model.loyalty.TierometerInfo;
import hu.jalbenex.core.ui.compose.component.common.ListErrorType;
import hu.jalbenex.core.ui.dashboard.DashboardFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import minigame.MinigameState;

public class TierometerOrErrorFunction implements Function2
{
    private final Object first;
    private final Object second;
    /**
     * These are the change flags captured from the calling composable, and the flags passed down
     * are rebuilt from them.
     */
    private final int flags;
    /**
     * 0 selects tierometer content, and any other value selects the empty state.
     */
    private final int kind;
    
    public TierometerOrErrorFunction(Object first, int flags, int kind, Object second)
    {
        this.first = first;
        this.second = second;
        this.flags = flags;
        this.kind = kind;
    }
    
    public Object invoke(Object param1, Object param2)
    {
        Composer p1 = (Composer)param1;
        int p2 = (int) param2;
        Unit _localUnit;
        switch (kind)
        {
            case 0:
            {
                TierometerInfo tierometerInfo = (TierometerInfo) second;
                DashboardFragment d = (DashboardFragment) first;
                // Bit 1 is set before the update, so for example captured flags of 6 become 7
                // before updateChangedFlags runs.
                int newFlags = ComposerUtils.updateChangedFlags(flags | 1);
                d.tierometerContent(tierometerInfo, p1, newFlags);
                _localUnit = Unit.INSTANCE;
                break;
            }
            default:
            {
                // In this branch, first holds the error type and second holds the minigame state,
                // the reverse of the fragment and info pair used by kind 0.
                ListErrorType errorType = (ListErrorType) first;
                MinigameState minigameState = (MinigameState) second;
                // The flags are derived the same way as in kind 0, so both bodies receive equally
                // adjusted flags.
                int newFlags = ComposerUtils.updateChangedFlags(flags | 1);
                EmptyStateKt.EmptyState(errorType, minigameState, p1, newFlags);
                _localUnit = Unit.INSTANCE;
                break;
            }
        }
        return _localUnit;
    }

}
