package hu.jalbenex.core.ui.pap.scanpumpqrcode

/** How the pump QR scan screen opens: plainly, or after the location check found no GPS fix. */
enum class ScanPumpQrCodeScreenConfig { DEFAULT, BAD_GPS_SIGNAL }
