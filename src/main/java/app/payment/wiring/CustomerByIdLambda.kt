/*
 * Forwards the customer id to the customer interactor's patchDefaultPaymentCardId and returns that
 * call's ServiceResult unchanged.
 */
package app.payment.wiring

import app.api.mapping.ServiceResult
import hu.jalbenex.core.data.network.model.customer.CustomerResponse

internal suspend fun customerById(deps: PaymentBillingDependencies, customerId: String): ServiceResult<CustomerResponse> =
    deps.customerInteractor.patchDefaultPaymentCardId(customerId)
