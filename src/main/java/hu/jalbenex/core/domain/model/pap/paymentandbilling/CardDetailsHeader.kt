/*
 * Singleton header that supplies the card details title string resource.
 */
package hu.jalbenex.core.domain.model.pap.paymentandbilling

import hu.jalbenex.core.R

object CardDetailsHeader :
    PaymentDetailsHeader(
        header = R.string.card_details_header
    )
