/*
 * A single click listener type that serves three screens, chosen by the kind given at
 * construction. It resets the station filters, moves from the signed-out screen to onboarding, or
 * opens the pay service dialog from pump selection. The target must match the kind, or the cast in
 * onClick throws.
 */
package app.miletor;

import android.content.Intent;
import android.view.View;

import hu.jalbenex.core.R;
import hu.jalbenex.core.controller.onboarding.OnboardingActivity;
import hu.jalbenex.core.controller.signedout.SignedOutActivity;
import hu.jalbenex.core.data.network.model.miletor.StationMetadata;
import hu.jalbenex.core.domain.model.stationfinderfilter.StationFilters;
import hu.jalbenex.core.ui.pap.pumpselection.PumpSelectionFragment;
import hu.jalbenex.core.ui.miletor.filter.MileTorFilterFragment;

import navigation.DialogNavigator;

public final class StationClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public StationClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // kind 0 expects MileTorFilterFragment, kind 1 expects SignedOutActivity, and any
        // other kind expects PumpSelectionFragment.
        switch (this.kind) {
            case 0:
                MileTorFilterFragment fragment = (MileTorFilterFragment) this.target;
                StationMetadata stationMetadata = fragment.stationMetadata;
                // Without station metadata the click is ignored. Otherwise the filters are applied
                // using a StationFilters whose four leading arguments are null.
                if (stationMetadata != null) {
                    fragment.applyFilters(stationMetadata, new StationFilters(null, null, null, null, 15, null));
                    return;
                }
                return;
            case 1:
                SignedOutActivity activity = (SignedOutActivity) this.target;
                // Start onboarding in a new task, clearing the existing back stack.
                Intent intent = new Intent(activity, (Class<?>) OnboardingActivity.class);
                // addFlags ORs each flag into the intent, so the three calls combine rather than
                // replace one another.
                intent.addFlags(67108864);
                intent.addFlags(268435456);
                intent.addFlags(32768);
                activity.startActivity(intent);
                return;
            default:
                // Navigates with no arguments bundle, using the nav controller looked up from the
                // pump selection fragment.
                DialogNavigator.navigate(R.id.action_pumpSelectionFragment_to_StartPayServiceDialog, navhost.NavControllerProvider.getNavController((PumpSelectionFragment) this.target), null);
                return;
        }
    }
}
