package paphandlers

import app.ui.delegate.ScanPumpCallback
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.pap.scanpumpqrcode.ScanPumpQrCodeFragment

/** The camera permission was refused on the pump QR scan ([kind] 1): the scan screen says so in a toast. */
class ScanPumpQrCodeErrorHandler(private val fragment: ScanPumpQrCodeFragment, val kind: Int) : () -> Unit {
    override fun invoke() = ScanPumpCallback(fragment, kind).invoke(R.string.scan_pump_camera_denied)
}
