/*
 * Singleton header that supplies the billing details title string resource.
 */
package hu.jalbenex.core.domain.model.pap.paymentandbilling

import hu.jalbenex.core.R

object BillingDetailsHeader :
    PaymentDetailsHeader(
        header = R.string.billing_details_header
    )
