/*
 * View state with possibly null partner offers data, plus validity and connectivity flags.
 */
package app.promotions

import hu.jalbenex.core.domain.model.PartnerOffersPagerData

data class PartnerOffersReady(
    val partnerOffersPagerData: PartnerOffersPagerData?,
    val isValid: Boolean = true,
    val isInternetAvailable: Boolean
) : PromotionsViewState()
