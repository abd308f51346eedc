/*
 * Ten-second countdown that does nothing on each one-second tick and, unless cancelled before it
 * ends, switches the location check to the bad GPS signal screen.
 */
package pap.nav

import android.os.CountDownTimer
import hu.jalbenex.core.ui.pap.checklocation.CheckLocationFragment
import hu.jalbenex.core.ui.pap.scanpumpqrcode.ScanPumpQrCodeScreenConfig

class GpsSignalTimeout(private val fragment: CheckLocationFragment) : CountDownTimer(10000L, 1000L) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        fragment.showScreen(ScanPumpQrCodeScreenConfig.BAD_GPS_SIGNAL)
    }
}
