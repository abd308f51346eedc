/*
 * Inflates the employee benefit layout into a dialog and gives its close view a
 * BenefitDialogCloseClickListener that holds this dialog. Any dismissal of the dialog also
 * finishes the host activity.
 */
package app.benefits.actions

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import hu.jalbenex.core.R

/** Tells an employee about their benefits; closing it finishes the activity that hosts it. */
class BenefitDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_employee_benefit, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout must contain benefitClose; without it the lookup gives null and this call
        // throws.
        view.findViewById<View>(R.id.benefitClose).setOnClickListener(BenefitDialogCloseClickListener(this))
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The base class's dismiss handling runs before the activity is finished.
        super.onDismiss(dialog)
        // activity is null once the fragment is detached, and then nothing is finished.
        activity?.finish()
    }
}
