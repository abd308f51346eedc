/*
 * Callback that opens the employee benefit dialog activity through the main activity's result
 * launcher. It is guarded by a shown flag stored on MainActivity, so it does nothing without an
 * activity or once the flag is set.
 */
package app.dashboard;

import android.content.Intent;

import hu.jalbenex.core.controller.employee.EmployeeBenefitDialogActivity;
import hu.jalbenex.core.controller.main.MainActivity;
import hu.jalbenex.core.ui.dashboard.DashboardFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenEmployeeBenefitAction implements Function0 {
    public final DashboardFragment fragment;

    public OpenEmployeeBenefitAction(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        DashboardFragment fragment = this.fragment;
        MainActivity mainActivity = fragment.getMainActivity();
        if (mainActivity != null) {
            // The employee benefit dialog is launched only once
            if (!mainActivity.getEmployeeBenefitShown()) {
                // The flag is set before launching, so a repeated invocation while the dialog is
                // starting finds it already true and does not launch again.
                mainActivity.setEmployeeBenefitShown(true);
                Intent intent = new Intent(mainActivity, EmployeeBenefitDialogActivity.class);
                mainActivity.getEmployeeBenefitLauncher().launch(intent);
            }
        }
        return Unit.INSTANCE;
    }
}
