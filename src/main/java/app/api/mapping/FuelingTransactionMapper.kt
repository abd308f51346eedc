/*
 * Casts a BaseResponse payload directly to the FuelingTransaction domain model, so a payload of
 * another type makes the cast throw.
 */
package app.api.mapping

import hu.jalbenex.core.data.network.model.BaseResponse
import hu.jalbenex.core.domain.model.pap.summary.FuelingTransaction

class FuelingTransactionMapper : (BaseResponse<*>) -> FuelingTransaction {
    override fun invoke(response: BaseResponse<*>): FuelingTransaction =
        response.response as FuelingTransaction
}
