/*
 * An action switched on kind. Kind 0 navigates from a DashboardFragment to the rewards destination
 * with a RewardsData argument. Any other kind just invokes the Function0 held as target.
 */
package app.dashboard;

import android.os.Bundle;
import android.os.Parcelable;

import hu.jalbenex.core.R;
import hu.jalbenex.core.ui.dashboard.DashboardFragment;
import hu.jalbenex.core.ui.rewards.RewardsData;

import java.io.Serializable;

import app.ui.ContactHelpUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DashboardRewardsAction implements Function0 {
    public final int kind;
    public final Object target;

    public DashboardRewardsAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                DashboardFragment fragment = (DashboardFragment) this.target;
                RewardsData rewardsData = new RewardsData(null, "START_DESTINATION_COUPONS", 0, 23);
                Bundle bundle = new Bundle();
                // The argument type is chosen at run time, trying Parcelable first and then
                // Serializable. If RewardsData is neither, the bundle is passed without a
                // rewardsData entry.
                if (Parcelable.class.isAssignableFrom(RewardsData.class)) {
                    bundle.putParcelable("rewardsData", (Parcelable) (Object) rewardsData);
                } else if (Serializable.class.isAssignableFrom(RewardsData.class)) {
                    bundle.putSerializable("rewardsData", rewardsData);
                }
                // Navigation goes through ContactHelpUtils, using the rewardsFragment id and the
                // bundle built above.
                ContactHelpUtils.navigate(fragment, R.id.rewardsFragment, bundle);
                return Unit.INSTANCE;
            default:
                ((Function0) this.target).invoke();
                return Unit.INSTANCE;
        }
    }
}
