package app.payment.wiring

import app.api.mapping.ServiceResult
import hu.jalbenex.core.domain.model.BillingAddressData

/**
 * Sends the address through putBillingAddress; the result is returned without mapping.
 */
internal suspend fun saveBillingAddress(deps: PaymentBillingDependencies, billingAddress: BillingAddressData): ServiceResult<String> =
    deps.paymentInteractor.putBillingAddress(billingAddress)
