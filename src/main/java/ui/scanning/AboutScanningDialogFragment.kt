/*
 * Inflates its own layout, and closes the dialog when either the image or the button is tapped.
 * Any dismissal, including those not from these two taps, also finishes the hosting activity.
 */
package ui.scanning

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseBindingFragment
import clicks.setOnClick as setOnSingleClickListener
import hu.jalbenex.core.R
import hu.jalbenex.core.databinding.FragmentAboutScanningDialogBinding

class AboutScanningDialogFragment : BaseBindingFragment<FragmentAboutScanningDialogBinding>(
    inflateBinding = FragmentAboutScanningDialogBinding::bind
) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_about_scanning_dialog, container, false)
    }

    override fun setupListeners(dialog: Dialog) {
        // With a null binding, no listener is attached and taps do nothing.
        binding?.image?.setOnSingleClickListener {
            dialog.dismiss()
        }

        binding?.button?.setOnSingleClickListener {
            dialog.dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The activity is null once the fragment is detached, and then nothing is finished.
        activity?.finish()
    }
}
