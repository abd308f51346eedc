package hu.jalbenex.core.ui.pap.pin.reset

import hu.jalbenex.core.ui.pap.setupflow.util.TypeOfPayment
import java.io.Serializable

/** The PIN reset screen's argument: whether the PIN is blocked, and what the PIN pays for. */
data class PinResetData(val isBlocked: Boolean, val typeOfPayment: TypeOfPayment) : Serializable
