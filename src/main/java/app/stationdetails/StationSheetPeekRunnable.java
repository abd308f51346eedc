/*
 * Sets the bottom sheet's peek height to the top offset of an anchor view in the station details
 * layout. The anchor is reached through the fragment's binding, which is read each time run
 * executes.
 */
package app.stationdetails;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import hu.jalbenex.core.ui.miletor.details.StationDetailsFragment;

import views.StationDetailsState;
import views.StationDetailsView;

public final class StationSheetPeekRunnable implements Runnable {

    public final StationDetailsFragment fragment;
    public final BottomSheetBehavior behavior;

    public StationSheetPeekRunnable(
            StationDetailsFragment fragment,
            BottomSheetBehavior behavior) {
        this.fragment = fragment;
        this.behavior = behavior;
    }

    @Override
    public final void run() {
        // Because the binding is read at run time rather than at construction, a posted runnable
        // sees the current binding. If the binding, the details view or the anchor is null, the
        // peek height stays unchanged.
        Object binding = fragment.binding;
        StationDetailsState state = (StationDetailsState) binding;
        if (state != null) {
            StationDetailsView stationDetailsView = state.detailsView;
            if (stationDetailsView != null) {
                View view = stationDetailsView.anchorView;
                if (view != null) {
                    int top = view.getTop();
                    // getTop is measured from the anchor's parent, and it is 0 before layout,
                    // which would give a peek height of 0.
                    behavior.setPeekHeight(top);
                }
            }
        }
    }
}
