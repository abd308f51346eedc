/*
 * A one-argument callback switched on kind. Kind 0 drives the dashboard's loading flag from a
 * Boolean. Any other kind forwards a HasPinResponse to the fuel-amount options view model as a
 * PinLoaded event. Both branches return Unit.
 */
package app.dashboard;

import hu.jalbenex.core.data.network.model.payment.HasPinResponse;
import hu.jalbenex.core.ui.dashboard.DashboardFragment;
import hu.jalbenex.core.ui.dashboard.DashboardViewModel;
import hu.jalbenex.core.ui.pap.selectfuelamount.options.SelectFuelAmountOptionsViewModel;

import app.persistence.TierometerStorage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DashboardPinHandler implements Function1 {
    public final int kind;
    public final Object target;

    public DashboardPinHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                DashboardFragment fragment = (DashboardFragment) this.target;
                boolean booleanValue = ((Boolean) obj).booleanValue();
                DashboardViewModel viewModel = (DashboardViewModel) fragment.getViewModel();
                // The view model's loadingFlow always receives the new value, whether it is true
                // or false.
                viewModel.loadingFlow.setValue(Boolean.valueOf(booleanValue));
                // Only a true value clears the tierometer info button pulsation flag in persistent
                // storage; false leaves the stored flag as it is.
                if (booleanValue) {
                    TierometerStorage tierometerStorage = viewModel.getPersistentDataSource().getTierometerStorage();
                    tierometerStorage.setTierometerInfoButtonShouldPulsate(false);
                }
                return Unit.INSTANCE;
            default:
                SelectFuelAmountOptionsViewModel optionsViewModel = (SelectFuelAmountOptionsViewModel) this.target;
                // The argument is cast to HasPinResponse, so this branch throws if it receives any
                // other type.
                optionsViewModel.postEvent(new SelectFuelAmountOptionsViewModel.PinLoaded((HasPinResponse) obj));
                return Unit.INSTANCE;
        }
    }
}
