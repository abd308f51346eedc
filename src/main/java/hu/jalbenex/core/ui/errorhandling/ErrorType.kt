package hu.jalbenex.core.ui.errorhandling

import androidx.annotation.StringRes
import hu.jalbenex.core.R

/** Why a call got no answer, shown by the error screen. */
enum class ErrorType(@StringRes val message: Int) {
    NO_INTERNET(R.string.error_no_internet),
    CONNECTION_TIMEOUT(R.string.error_connection_timeout),
    UNKNOWN(R.string.alert_unknown_error),
}
