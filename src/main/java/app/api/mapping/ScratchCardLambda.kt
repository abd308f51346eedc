/*
 * Deferred call that wraps a ScratchCardRequest in a BaseRequest and sends it through the loyalty
 * API when invoked.
 */
package app.api.mapping

import hu.jalbenex.core.data.network.model.BaseRequest
import hu.jalbenex.core.data.network.model.loyalty.ScratchCardRequest

class ScratchCardLambda(
    private val repository: LoyaltyRepository,
    private val request: ScratchCardRequest
) {
    suspend operator fun invoke() =
        repository.loyaltyApi.sendScratchCard(BaseRequest(request))
}
