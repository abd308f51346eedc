package hu.jalbenex.core.domain.model.pap

import hu.jalbenex.core.domain.model.ToastMessage
import hu.jalbenex.core.ui.pap.setupflow.util.TypeOfPayment
import java.io.Serializable

/** Sent back when a PIN reset succeeded: the toast to show, and what the PIN pays for. */
data class PinResetSuccessMessage(val message: ToastMessage, val typeOfPayment: TypeOfPayment) : Serializable
