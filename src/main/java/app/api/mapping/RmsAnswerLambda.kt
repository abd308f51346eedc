/*
 * Deferred call that wraps an RMSAnswerRequest in a BaseRequest and sends it through the
 * repository's rating API when invoked.
 */
package app.api.mapping

import hu.jalbenex.core.data.network.model.BaseRequest
import hu.jalbenex.core.data.network.model.ratemyshopping.RMSAnswerRequest

internal class RmsAnswerLambda(
    private val repository: RateMyShoppingMetadataRepository,
    private val request: RMSAnswerRequest
) {
    suspend operator fun invoke() =
        repository.rateMyShoppingApi.sendAnswer(BaseRequest(request))
}
