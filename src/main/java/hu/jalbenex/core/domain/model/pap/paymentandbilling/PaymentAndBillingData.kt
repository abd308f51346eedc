/*
 * Bundles the customer, Adyen payment methods and billing address responses into one value. Each
 * response keeps its own ServiceResult wrapper, so the three outcomes are held and inspected
 * separately.
 */
package hu.jalbenex.core.domain.model.pap.paymentandbilling

import app.api.mapping.ServiceResult

import com.adyen.checkout.components.core.PaymentMethodsApiResponse

import hu.jalbenex.core.data.network.model.customer.CustomerResponse
import hu.jalbenex.core.data.network.model.payment.BillingAddressResponse

data class PaymentAndBillingData(
    val customerResponse: ServiceResult<CustomerResponse>,
    val paymentMethodsApiResponse: ServiceResult<PaymentMethodsApiResponse>,
    val billingAddressResponse: ServiceResult<BillingAddressResponse>
)
