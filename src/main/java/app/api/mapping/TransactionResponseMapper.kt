package app.api.mapping

import hu.jalbenex.core.data.network.model.BaseResponse
import hu.jalbenex.core.data.network.model.loyalty.activity.TransactionResponse

/**
 * Converts the raw [BaseResponse] wrapper from the back-end into the
 * concrete [TransactionResponse].
 */
class TransactionResponseMapper : Function1<BaseResponse<*>, TransactionResponse> {
    /**
     * The cast throws if the body is null or not a TransactionResponse.
     */
    override fun invoke(response: BaseResponse<*>): TransactionResponse {
        return response.response as TransactionResponse
    }
}
