/*
 * Fetches shopping-rating metadata through performServiceCall with logout allowed, then maps the
 * result with RmsMetadataMapper. The API field is public so that RmsAnswerLambda can reach it.
 */
package app.api.mapping

import api.RateMyShoppingApi
import hu.jalbenex.core.data.network.model.ratemyshopping.RMSMetadataResponse

class RateMyShoppingMetadataRepository(
    val rateMyShoppingApi: RateMyShoppingApi
) : BaseInteractor() {

    suspend fun loadRateMyShoppingMetadata(): ServiceResult<RMSMetadataResponse> =
        performServiceCall(allowLogout = true) { rateMyShoppingApi.getMetadata() }
            .map(RmsMetadataMapper())
}
