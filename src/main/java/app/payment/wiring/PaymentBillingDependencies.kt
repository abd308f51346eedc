package app.payment.wiring

import app.api.mapping.CustomerInteractor
import app.api.mapping.PaymentInteractor

/**
 * Holds the payment and customer interactors used by `PaymentAndBillingViewModel`.
 */
internal class PaymentBillingDependencies(
    val paymentInteractor: PaymentInteractor,
    val customerInteractor: CustomerInteractor,
)
