package hu.jalbenex.core.ui.pap.selectfuelamount.paymentauthfailed

import java.io.Serializable

/** The amount whose payment the provider refused. */
data class PaymentAuthFailedData(val amount: Long) : Serializable
