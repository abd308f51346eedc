/*
 * Fetches the loyalty member data and, when the partner offers feature flag is on, a second result
 * in parallel, then folds both into one RewardsPagerData result. The loyalty data decides success:
 * without a loyalty Response the partner offers are dropped, and the loyalty result is passed on
 * with a null body. The partner offers result only adds its offers and can mark the combined
 * result as stale.
 */
package app.rewards2

import app.api.mapping.ServiceResult
import app.api.mapping.ServiceResult.LocalResponse
import app.api.mapping.ServiceResult.Response
import app.ui.FeatureFlags
import app.viewmodel.IoDispatcher
import hu.jalbenex.core.data.network.model.customer.Feature
import hu.jalbenex.core.domain.model.LoyaltyData
import hu.jalbenex.core.domain.model.PartnerOffersData
import hu.jalbenex.core.domain.model.RewardsPagerData
import hu.jalbenex.core.domain.model.dashboard.StickerData
import hu.jalbenex.core.domain.model.dashboard.SubscriptionData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Betöltő a rewards fülön
 */
class RewardsDataLoader(
    private val repository: LoyaltyDependencies,
    private val forceRefresh: Boolean,
    private val onRetry: () -> Unit,
    private val loadPartnerOffers: Boolean,
) {
    /** The callers' form with an optional retry and a trailing default marker. */
    constructor(repository: LoyaltyDependencies, forceRefresh: Boolean, onRetry: (() -> Unit)?, loadPartnerOffers: Boolean, marker: Any?) :
        this(repository, forceRefresh, onRetry ?: {}, loadPartnerOffers)

    /**
     * Both requests start before either is awaited, so they run concurrently. As an extension on
     * CoroutineScope, async attaches both jobs to the caller's scope.
     */
    suspend fun CoroutineScope.load(): ServiceResult<RewardsPagerData?> {
        // Loyalty jobot indítjuk először
        val loyaltyJob = async { withContext(IoDispatcher) { repository.loadLoyaltyMember(forceRefresh, onRetry) } }
        // Partner ajánlatok jobot csak akkor, ha a funkció engedélyezett
        val partnerOffersJob = if (FeatureFlags.isEnabled(repository.context, Feature.PARTNER_OFFERS)) {
            async { repository.refreshLoyaltyOnIo(forceRefresh, onRetry) }
        } else {
            // With the flag off, the later await gives null, which means no partner offers and has
            // no effect on validity.
            null
        }

        val loyaltyResult = loyaltyJob.await()
        val partnerOffersResult = partnerOffersJob?.await()

        val loyaltyData = if (loyaltyResult is Response) {
            with(loyaltyResult.body) {
                LoyaltyData(
                    coupons,
                    tierRewards,
                    challenges,
                    sticker?.let { StickerData(it) },
                    subscriptions?.let { SubscriptionData(it) },
                )
            }
        } else {
            null
        }
        val currentTier = when {
            loyaltyResult is Response -> loyaltyResult.body.currentTier
            else -> null
        }
        val partnerOffersData = when {
            partnerOffersResult is Response -> partnerOffersResult.body.partnerOffers?.let { PartnerOffersData(it) }
            else -> null
        }

        // A loyalty result that is not a Response is mapped to the same result type with a null
        // body, so the caller sees that outcome rather than a partial pager.
        return if (loyaltyData == null) {
            loyaltyResult.map { null }
        } else {
            val data = RewardsPagerData(currentTier, loyaltyData, partnerOffersData)

            if (loyaltyResult is LocalResponse || partnerOffersResult is LocalResponse) {
                // Each side counts as valid unless it is a LocalResponse whose cached flag is
                // false; e.g. loyalty with cached=true and a plain Response for partner offers
                // gives LocalResponse(data, true), while partner offers with cached=false makes it
                // false.
                val loyaltyValid = (loyaltyResult as? LocalResponse)?.cached != false
                val partnerOffersValid = (partnerOffersResult as? LocalResponse)?.cached != false
                LocalResponse(data, loyaltyValid && partnerOffersValid)
            } else {
                Response(200, data)
            }
        }
    }
}
