/*
 * Groups the four results of loading payment and billing data for a subscription. Each field keeps
 * its service result, so a failure stays visible per field.
 */
package app.subscriptionpayment

import app.api.mapping.ServiceResult
import hu.jalbenex.core.domain.model.BillingAddressData
import hu.jalbenex.core.domain.model.pap.paymentandbilling.StoredCard

data class PaymentAndBillingDataForSubscription(
    val storedPaymentMethodResponse: ServiceResult<StoredCard?>,
    val storedCardListResponse: ServiceResult<List<StoredCard>?>,
    val billingAddressResponse: ServiceResult<BillingAddressData?>,
    val billingAddressListResponse: ServiceResult<List<BillingAddressData>?>
)
