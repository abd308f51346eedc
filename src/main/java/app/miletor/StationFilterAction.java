/*
 * A no-argument action with two uses chosen by kind: applying station filters on the MileTor
 * filter fragment, or building the loyalty card toolbar. Unlike the filter branch of
 * StationClickListener, it returns a value, either Unit or the toolbar helper's result.
 */
package app.miletor;

import hu.jalbenex.core.controller.loyaltycard.LoyaltyCardActivity;
import hu.jalbenex.core.data.network.model.miletor.StationMetadata;
import hu.jalbenex.core.domain.model.stationfinderfilter.StationFilters;
import hu.jalbenex.core.ui.miletor.filter.MileTorFilterFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.widget.ToolbarHelper;

public final class StationFilterAction implements Function0 {
    public final int kind;
    public final Object target;

    public StationFilterAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // kind 0 expects a MileTorFilterFragment; any other kind expects a
        // LoyaltyCardActivity.
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                MileTorFilterFragment fragment = (MileTorFilterFragment) obj;
                StationMetadata stationMetadata = fragment.stationMetadata;
                // Null station metadata leaves the filters untouched, but Unit is still returned.
                if (stationMetadata != null) {
                    fragment.applyFilters(stationMetadata, new StationFilters(null, null, null, null, 15, null));
                }
                return Unit.INSTANCE;
            default:
                LoyaltyCardActivity activity = (LoyaltyCardActivity) obj;
                // Whatever ToolbarHelper.create returns for the activity's toolbar becomes the
                // result of invoke.
                return ToolbarHelper.create(activity.getViewBinding().toolbar, 2131558944, activity);
        }
    }
}
