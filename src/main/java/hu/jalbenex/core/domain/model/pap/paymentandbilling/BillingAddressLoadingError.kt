/*
 * Singleton loading error that carries the billing-address failure message resource.
 */
package hu.jalbenex.core.domain.model.pap.paymentandbilling

import hu.jalbenex.core.R

object BillingAddressLoadingError :
    LoadingError(
        errorMessage = R.string.billing_address_loading_error
    )
