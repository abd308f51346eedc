package hu.jalbenex.core.ui.pap.pin.change

import hu.jalbenex.core.ui.pap.setupflow.util.TypeOfPayment
import java.io.Serializable

/** The PIN change screen's argument: whether the PIN is blocked, and what the PIN pays for. */
data class PinChangeData(val isBlocked: Boolean, val typeOfPayment: TypeOfPayment) : Serializable
