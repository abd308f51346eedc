/*
 * A no-argument action whose behavior depends on kind. Kind 0 treats target as a
 * DashboardFragment, and any other kind treats it as a SelectFuelAmountOptionsViewModel.
 */
package app.dashboard;

import hu.jalbenex.core.ui.dashboard.DashboardFragment;
import hu.jalbenex.core.ui.pap.selectfuelamount.options.SelectFuelAmountOptionsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DashboardNavAction implements Function0 {
    public final int kind;
    public final Object target;

    public DashboardNavAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // This branch only builds and returns a DeepLinkHandler for the fragment and runs
                // nothing, so the caller decides what to do with it.
                return new DeepLinkHandler((DashboardFragment) this.target);
            default:
                SelectFuelAmountOptionsViewModel viewModel = (SelectFuelAmountOptionsViewModel) this.target;
                viewModel.postEvent(SelectFuelAmountOptionsViewModel.PinNotSet.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
