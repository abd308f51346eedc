package app.biometricsetup

import androidx.annotation.StringRes
import hu.jalbenex.core.R

/** What the biometric set-up screen shows. */
sealed interface SetupUiState

/** The PIN pad, emptied, with [message] above it. */
data class SetupMessageState(@StringRes val message: Int = R.string.biometric_setup_message) : SetupUiState

/** The PIN is being checked, or the biometric prompt is open. */
object SetupLoadingState : SetupUiState
