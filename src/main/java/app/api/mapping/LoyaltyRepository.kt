/*
 * Exposes the loyalty API, which ScratchCardLambda reads, together with what BaseInteractor
 * provides.
 */
package app.api.mapping

import hu.jalbenex.core.data.network.api.LoyaltyApi

class LoyaltyRepository(
    val loyaltyApi: LoyaltyApi
) : BaseInteractor()
