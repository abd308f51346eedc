/*
 * Navigation callback whose behaviour depends on the kind value passed at construction. Kind 0
 * opens a rewards destination from a DashboardFragment, with a RewardsData bundle that asks for
 * the challenges start screen. Kind 1 moves from a PinChangeFragment to PIN reset and carries the
 * payment type from that fragment's arguments. Any other kind forwards to a wrapped Function0.
 * Each branch casts the target unchecked, so its type must match the kind, and every path returns
 * Unit.
 */
package app.dashboard;

import android.os.Bundle;
import android.os.Parcelable;

import app.ui.ContactHelpUtils;
import app.ui.CoroutineLauncher;

import hu.jalbenex.core.ui.dashboard.DashboardFragment;
import hu.jalbenex.core.ui.pap.pin.change.PinChangeFragment;
import hu.jalbenex.core.ui.pap.pin.reset.PinResetData;
import hu.jalbenex.core.ui.rewards.RewardsData;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.navigation.NavController;
import navhost.NavControllerProvider;
import pinchange.PinChangeToResetDirections;

public class DashboardAction implements Function0
{
    private final Object target;
    private final int kind;
    
    public DashboardAction(Object target, int kind)
    {
        this.target = target;
        this.kind = kind;
    }
    
    public Unit invoke()
    {
        switch (kind)
        {
            case 0:
            {
                DashboardFragment this1 = (DashboardFragment) target;
                RewardsData rewardsData = new RewardsData(null, "START_DESTINATION_CHALLENGES", 0, 23);
                Bundle arguments = new Bundle();
                // RewardsData is stored as a Parcelable if it implements that interface, and
                // otherwise as a Serializable. If it implements neither, the bundle gets no
                // rewardsData entry at all.
                if (Parcelable.class.isAssignableFrom(RewardsData.class))
                    arguments.putParcelable("rewardsData", (Parcelable) (Object) rewardsData);
                else if (Serializable.class.isAssignableFrom(RewardsData.class))
                    arguments.putSerializable("rewardsData", rewardsData);
                ContactHelpUtils.navigate(this1, 2131363102, arguments);
                break;
            }
            case 1:
            {
                PinChangeFragment this1 = (PinChangeFragment) target;
                NavController navController = NavControllerProvider.getNavController(this1);
                // The first PinResetData argument is false, and the payment type is copied from
                // the change screen's own navigation arguments.
                PinResetData data = new PinResetData(false, this1.getArgs().data.getTypeOfPayment());
                CoroutineLauncher.navigate(navController, new PinChangeToResetDirections(data), null);
                break;
            }
            default:
            {
                // In the fallback branch the target is itself a callback. Its result is discarded,
                // so this method still returns Unit.
                Function0 tmp_this = (Function0) target;
                tmp_this.invoke();
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
