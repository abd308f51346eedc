/*
 * Binds the pump QR-code scanning screen. bind finds the message text, the about-scanning and
 * check-location controls and the toast under the inflated root. The toast also fulfils the
 * PreFilterOwner contract.
 */
package hu.jalbenex.core.databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.PreFilterOwner
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.common.CoreToast

/** The views of layout fragment_scan_pump_qr_code. */
class FragmentScanPumpQrCodeBinding private constructor(
    private val root: View,
    val message: TextView,
    val aboutScanning: View,
    val checkLocation: View,
    override val toast: CoreToast,
) : ViewBinding, PreFilterOwner {
    override fun getRoot(): View = root

    companion object {
        /**
         * The message field is read from the view with id scanMessage, not one named message.
         */
        fun bind(root: View) = FragmentScanPumpQrCodeBinding(
            root,
            root.findViewById(R.id.scanMessage),
            root.findViewById(R.id.aboutScanning),
            root.findViewById(R.id.checkLocation),
            root.findViewById(R.id.toast),
        )
    }
}
