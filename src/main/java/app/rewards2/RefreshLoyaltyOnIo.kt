package app.rewards2

import app.api.mapping.ServiceResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads partner offers on Dispatchers.IO, so it may be called from the main dispatcher. Both
 * arguments go straight to the interactor.
 */
internal suspend fun LoyaltyDependencies.refreshLoyaltyOnIo(
    forceRefresh: Boolean,
    perform: () -> Unit
): ServiceResult<LoyaltyDependencies.PartnerOffers> =
    withContext(Dispatchers.IO) {
        loyaltyInteractor.getPartnerOffers(
            forceRefresh = forceRefresh,
            perform = perform
        ).map { partnerOffers ->
            partnerOffers.toPartnerOffers()
        }
    }
