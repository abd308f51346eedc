/*
 * Singleton loading error that carries the card failure message resource.
 */
package hu.jalbenex.core.domain.model.pap.paymentandbilling

import hu.jalbenex.core.R

object CardLoadingError :
    LoadingError(
        errorMessage = R.string.card_loading_error
    )
