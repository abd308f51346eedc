package payment.biometric

import hu.jalbenex.core.ui.pap.setupflow.util.TypeOfPayment

/** The biometric set-up screen's subject: what the PIN it protects pays for. */
data class BiometricState(@JvmField val paymentType: TypeOfPayment)
