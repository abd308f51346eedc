/*
 * Handles the close button of a benefit dialog fragment. When the fragment's host activity is an
 * EmployeeBenefitDialogActivity, it first sets that activity's result to ask for the employee
 * benefits screen, and then it dismisses the dialog. Any other host gets no result.
 */
package app.benefits.actions;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import hu.jalbenex.core.controller.employee.EmployeeBenefitDialogActivity;

import kotlin.Unit;

public final class BenefitDialogCloseClickListener implements View.OnClickListener {
    public final BenefitDialog fragment;

    public BenefitDialogCloseClickListener(BenefitDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        BenefitDialog benefitDialog = this.fragment;
        FragmentActivity fragmentActivity = benefitDialog.getActivity();
        EmployeeBenefitDialogActivity employeeBenefitDialogActivity = null;
        // getActivity() returns null once the fragment is detached, and instanceof is false for
        // null, so a detached fragment or a different host skips the result and goes straight to
        // dismissing.
        if (fragmentActivity instanceof EmployeeBenefitDialogActivity) {
            employeeBenefitDialogActivity = (EmployeeBenefitDialogActivity) fragmentActivity;
        }
        if (employeeBenefitDialogActivity != null) {
            Intent data = new Intent();
            data.putExtra("GO_TO_EMPLOYEE_BENEFITS", true);
            Unit unit = Unit.INSTANCE;
            // -1 is Activity.RESULT_OK, and the data carries GO_TO_EMPLOYEE_BENEFITS set to true
            // for whoever started the activity.
            employeeBenefitDialogActivity.setResult(-1, data);
        }
        // Dismissal runs whatever the host is. getDialog() is null when the fragment is not
        // showing as a dialog, and the check skips dismissal in that case.
        Dialog dialog = benefitDialog.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
