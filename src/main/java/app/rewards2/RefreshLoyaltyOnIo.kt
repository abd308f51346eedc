/*
 * Loads partner offers on the IO dispatcher and converts the network response into the
 * PartnerOffers model. Each offer's fields are copied into a PartnerOfferItem, and its start and
 * end dates are wrapped in java.util.Date.
 */
package app.rewards2

import app.api.mapping.ServiceResult
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LoyaltyDependencies.refreshLoyaltyOnIo(
    forceRefresh: Boolean,
    perform: () -> Unit
): ServiceResult<LoyaltyDependencies.PartnerOffers> =
    withContext(Dispatchers.IO) {
        loyaltyInteractor.getPartnerOffers(
            refreshData = forceRefresh,
            onFetchedFromService = perform
        ).map { partnerOffers ->
            partnerOffers.toPartnerOffers()
        }
    }

internal fun hu.jalbenex.core.data.network.model.loyalty.partneroffers.PartnerOffersResponse.toPartnerOffers() =
    LoyaltyDependencies.PartnerOffers(
        partnerOffers.map {
            // The arguments are positional, so their order must match the PartnerOfferItem
            // constructor. A null start or end date stays null instead of becoming a Date.
            hu.jalbenex.core.domain.model.PartnerOfferItem(
                it.id, it.title, it.description, it.imageUrl, it.memberPartnerOfferId, it.partnerOfferCode,
                it.partnerOfferCodeType, it.startDate?.let { d -> Date(d) }, it.endDate?.let { d -> Date(d) },
            )
        },
    )
