/*
 * Saves a billing address by passing it straight to the payment interactor's putBillingAddress and
 * returning that call's ServiceResult unchanged.
 */
package app.payment.wiring

import app.api.mapping.ServiceResult
import hu.jalbenex.core.domain.model.BillingAddressData
import hu.jalbenex.core.data.network.model.payment.BillingAddressResponse

internal suspend fun saveBillingAddress(deps: PaymentBillingDependencies, billingAddress: BillingAddressData): ServiceResult<BillingAddressResponse?> =
    deps.paymentInteractor.putBillingAddress(billingAddress)
