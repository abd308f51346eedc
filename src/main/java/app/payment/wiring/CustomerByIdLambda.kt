package app.payment.wiring

import app.api.mapping.ServiceResult

/**
 * Passes the id to patchDefaultPaymentCardId and returns its result unchanged.
 */
internal suspend fun customerById(deps: PaymentBillingDependencies, customerId: String): ServiceResult<String> =
    deps.customerInteractor.patchDefaultPaymentCardId(customerId)
