/*
 * Wraps the loyalty API for callers: each method sends its request through
 * performServiceCall(true) and, in most cases, maps the result with a mapper into a ServiceResult.
 * createCampaign and getMember write a successful member body to persistentDataSource.loyaltyData,
 * and getPartnerOffers writes offers to partnerOffersData. getMember and getPartnerOffers first
 * return cached offline data when one exists and no refresh is asked for.
 */
package app.api.mapping

import app.persistence.PersistentDataSource
import hu.jalbenex.core.data.network.api.LoyaltyApi
import hu.jalbenex.core.data.network.model.BaseRequest
import hu.jalbenex.core.data.network.model.loyalty.LoyaltyMemberResponse
import hu.jalbenex.core.data.network.model.loyalty.StationIdsForCouponResponse
import hu.jalbenex.core.data.network.model.loyalty.activity.LoyaltyActivityResponse
import hu.jalbenex.core.data.network.model.loyalty.activity.TransactionResponse
import hu.jalbenex.core.data.network.model.loyalty.campaigns.CampaignConsentRequest
import hu.jalbenex.core.data.network.model.loyalty.campaigns.CampaignCreationRequest
import hu.jalbenex.core.data.network.model.loyalty.minigame.EngageMinigameRequest
import hu.jalbenex.core.data.network.model.loyalty.partneroffers.PartnerOffersPromoCodeRequest
import hu.jalbenex.core.data.network.model.loyalty.partneroffers.PartnerOffersPromoCodeResponse
import hu.jalbenex.core.data.network.model.loyalty.partneroffers.PartnerOffersResponse
import hu.jalbenex.core.domain.model.loyalty.BadgeItem
import timber.log.Timber

class LoyaltyInteractor(private val loyaltyApi: LoyaltyApi, private val persistentDataSource: PersistentDataSource) :
    BaseInteractor() {
    suspend fun createCampaign(
        createRequest: CampaignCreationRequest
    ): ServiceResult<LoyaltyMemberResponse> {
        // The request is wrapped in BaseRequest before sending, and the reply is mapped into a
        // LoyaltyMemberResponse.
        val result = performServiceCall(true) { loyaltyApi.createCampaign(BaseRequest(createRequest)) }
            .map(MemberResponseMapper())
        // Only a ServiceResult.Response is stored. Any other outcome leaves the stored loyaltyData
        // as it was.
        if (result is ServiceResult.Response) {
            persistentDataSource.loyaltyData = result.body
        }
        return result
    }

    suspend fun redeemPromoCode(request: PartnerOffersPromoCodeRequest):
            ServiceResult<PartnerOffersPromoCodeResponse> =
        performServiceCall(true){loyaltyApi.redeemPromoCode(BaseRequest(request))}
            .map(PromoCodeResponseMapper())

    /**
     * The unwrapped result keeps the type Any, so callers must check or cast it themselves.
     */
    suspend fun engageMinigame(request: EngageMinigameRequest):
            ServiceResult<Any> =
        performServiceCall(true){loyaltyApi.engageMinigame(BaseRequest(request))}
            .map(ResponseUnwrapper())

    suspend fun getTransaction(transactionId: String):
            ServiceResult<TransactionResponse> =
        performServiceCall(true){loyaltyApi.getTransaction(transactionId)}
            .map(TransactionResponseMapper())

    suspend fun getBadges(): ServiceResult<List<BadgeItem>> {
        // Timber.tag applies only to the next log call on this thread, so it is set again before
        // every Timber.d here.
        Timber.tag(LOG_TAG)
        Timber.d("Get Loyalty badges")

        return performServiceCall(true) {
            loyaltyApi.getBadges()
        }.map(BadgeItemMapper())
    }

    suspend fun getMember(
        refreshData: Boolean = false,
        onFetchedFromService: (() -> Unit)? = null
    ): ServiceResult<LoyaltyMemberResponse> {
        // Unless a refresh is asked for, a cached member is returned as a LocalResponse and no request is
        // made, so the callback never fires. Only a missing cache falls through to the service.
        if (refreshData.not()) {
            persistentDataSource.loyaltyOfflineData?.let { cached ->
                Timber.tag(LOG_TAG)
                Timber.d("Loyalty OFFLINE")
                // The cached value is passed on with its valid flag, so callers can still act on
                // data the cache marks as not valid.
                return ServiceResult.LocalResponse(cached.value, cached.valid)
            }
        }

        Timber.tag(LOG_TAG)
        Timber.d("Loyalty SERVICE")
        // The callback runs before the request starts, so it fires even when the call then fails.
        onFetchedFromService?.invoke()
        val result = performServiceCall(true) { loyaltyApi.getMember() }
            .map(MemberResponseMapper())
        // The result is persisted only on a real Response. A failed refresh does not overwrite
        // cached member data.
        if (result is ServiceResult.Response) {
            persistentDataSource.loyaltyData = result.body
        }
        return result
    }

    suspend fun getActivity(): ServiceResult<LoyaltyActivityResponse> =
        performServiceCall(true) { loyaltyApi.getActivity() }
            .map(LoyaltyActivityExtractor())

    suspend fun getStationIdsForCoupon(couponId: String): ServiceResult<StationIdsForCouponResponse> =
        performServiceCall(true) { loyaltyApi.getStationIdsForCoupon(couponId) }
            .map(StationIdsExtractor())

    /**
     * This follows the same cache-first path as getMember, but both arguments are required here.
     */
    suspend fun getPartnerOffers(
        refreshData: Boolean,
        onFetchedFromService: (() -> Unit)?
    ): ServiceResult<PartnerOffersResponse> {
        if (refreshData.not()) {
            persistentDataSource.partnerOffersOfflineData?.let { cached ->
                Timber.tag(LOG_TAG)
                Timber.d("Partner Offers OFFLINE")
                return ServiceResult.LocalResponse(cached.value, cached.valid)
            }
        }

        Timber.tag(LOG_TAG)
        Timber.d("Partner Offers SERVICE")
        onFetchedFromService?.invoke()
        val result = performServiceCall(true) { loyaltyApi.getPartnerOffers() }
            .map(PartnerOffersExtractor())
        if (result is ServiceResult.Response) {
            // Only a successful service Response replaces the stored partner offers.
            persistentDataSource.partnerOffersData = result.body
        }
        return result
    }

    /**
     * No mapper is applied here, so the caller receives performServiceCall's result unchanged as
     * ServiceResult<Any>.
     */
    suspend fun updateCampaignConsent(request: CampaignConsentRequest): ServiceResult<Any> =
        performServiceCall(true) { loyaltyApi.updateCampaignConsent(BaseRequest(request)) }

    companion object {
        private const val LOG_TAG = "LOYALTY_INTERACTOR"
    }
}
