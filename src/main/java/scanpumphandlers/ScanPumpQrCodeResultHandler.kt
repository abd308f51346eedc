package scanpumphandlers

import hu.jalbenex.core.ui.pap.scanpumpqrcode.ScanPumpQrCodeFragment

/** The camera permission was granted on the pump QR scan ([kind] 1): the camera starts scanning. */
class ScanPumpQrCodeResultHandler(private val fragment: ScanPumpQrCodeFragment, val kind: Int) : () -> Unit {
    override fun invoke() = fragment.startScanning()
}
