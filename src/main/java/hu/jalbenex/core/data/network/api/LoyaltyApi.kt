/*
 * Declares the loyalty endpoints as a Retrofit service whose suspend functions each make one HTTP
 * call under the relative path api/loyalty/v1, resolved against the base URL of the Retrofit
 * instance that builds it. Every answer comes back as a Response around the BaseResponse envelope,
 * so a non-2xx status does not throw: the caller must check isSuccessful and read errorBody
 * itself, while a transport failure is raised as an exception. Every POST and PUT body is wrapped
 * in BaseRequest, so the payload travels under the data key.
 */
package hu.jalbenex.core.data.network.api

import hu.jalbenex.core.data.network.model.BaseRequest
import hu.jalbenex.core.data.network.model.BaseResponse
import hu.jalbenex.core.data.network.model.dashboard.DashboardResponse
import hu.jalbenex.core.data.network.model.loyalty.ExternalPromoCodeRequest
import hu.jalbenex.core.data.network.model.loyalty.LoyaltyMemberResponse
import hu.jalbenex.core.data.network.model.loyalty.ScratchCardRequest
import hu.jalbenex.core.data.network.model.loyalty.StationIdsForCouponResponse
import hu.jalbenex.core.data.network.model.loyalty.StickerRedeemRequest
import hu.jalbenex.core.data.network.model.loyalty.activity.LoyaltyActivityResponse
import hu.jalbenex.core.data.network.model.loyalty.activity.TransactionResponse
import hu.jalbenex.core.data.network.model.loyalty.badges.BadgeResponse
import hu.jalbenex.core.data.network.model.loyalty.campaigns.CampaignConsentRequest
import hu.jalbenex.core.data.network.model.loyalty.campaigns.CampaignCreationRequest
import hu.jalbenex.core.data.network.model.loyalty.minigame.EngageMinigameRequest
import hu.jalbenex.core.data.network.model.loyalty.partneroffers.PartnerOffersPromoCodeRequest
import hu.jalbenex.core.data.network.model.loyalty.partneroffers.PartnerOffersPromoCodeResponse
import hu.jalbenex.core.data.network.model.loyalty.partneroffers.PartnerOffersResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/** The loyalty programme: dashboard, member, coupons, campaigns and games. */
interface LoyaltyApi {
    /**
     * The dashboard answer bundles the member's loyalty data with the content blocks and news
     * items in one call.
     */
    @GET("api/loyalty/v1/dashboard")
    suspend fun getDashboard(): Response<BaseResponse<DashboardResponse>>

    @GET("api/loyalty/v1/member")
    suspend fun getMember(): Response<BaseResponse<LoyaltyMemberResponse>>

    /**
     * Hits the same path and parses the same type as getMember, so the two calls return the same
     * answer shape.
     */
    @GET("api/loyalty/v1/member")
    suspend fun getLoyaltyMember(): Response<BaseResponse<LoyaltyMemberResponse>>

    @GET("api/loyalty/v1/activity")
    suspend fun getActivity(): Response<BaseResponse<LoyaltyActivityResponse>>

    @GET("api/loyalty/v1/badges")
    suspend fun getBadges(): Response<BaseResponse<BadgeResponse>>

    /**
     * The id fills the path segment, and Retrofit URL-encodes it because the Path annotation is
     * not marked encoded.
     */
    @GET("api/loyalty/v1/transactions/{transactionId}")
    suspend fun getTransaction(@Path("transactionId") transactionId: String): Response<BaseResponse<TransactionResponse>>

    /**
     * Answers with the station ids linked to the given coupon, which is URL-encoded into the path.
     */
    @GET("api/loyalty/v1/coupons/{couponId}/stations")
    suspend fun getStationIdsForCoupon(@Path("couponId") couponId: String): Response<BaseResponse<StationIdsForCouponResponse>>

    @GET("api/loyalty/v1/partner-offers")
    suspend fun getPartnerOffers(): Response<BaseResponse<PartnerOffersResponse>>

    /**
     * Unlike the other POSTs, this one answers with a LoyaltyMemberResponse rather than an untyped
     * payload.
     */
    @POST("api/loyalty/v1/campaigns")
    suspend fun createCampaign(@Body request: BaseRequest<CampaignCreationRequest>): Response<BaseResponse<LoyaltyMemberResponse>>

    /**
     * The only PUT here; the payload of its answer is read as Any, so its structure is not
     * checked.
     */
    @PUT("api/loyalty/v1/campaigns/consent")
    suspend fun updateCampaignConsent(@Body request: BaseRequest<CampaignConsentRequest>): Response<BaseResponse<Any>>

    /**
     * The answer holds the promo code, which may be null, and optionally its code type.
     */
    @POST("api/loyalty/v1/partner-offers/promo-code")
    suspend fun redeemPromoCode(@Body request: BaseRequest<PartnerOffersPromoCodeRequest>): Response<BaseResponse<PartnerOffersPromoCodeResponse>>

    @POST("api/loyalty/v1/minigames/engage")
    suspend fun engageMinigame(@Body request: BaseRequest<EngageMinigameRequest>): Response<BaseResponse<Any>>

    @POST("api/loyalty/v1/scratch-card")
    suspend fun sendScratchCard(@Body request: BaseRequest<ScratchCardRequest>): Response<BaseResponse<Any>>

    @POST("api/loyalty/v1/stickers/redeem")
    suspend fun redeemSticker(@Body request: BaseRequest<StickerRedeemRequest>): Response<BaseResponse<Any>>

    @POST("api/loyalty/v1/promo-code")
    suspend fun postExternalPromoCode(@Body request: BaseRequest<ExternalPromoCodeRequest>): Response<BaseResponse<Any>>

    /**
     * The key is URL-encoded into the path, and the answer's payload is read as Any.
     */
    @GET("api/loyalty/v1/lookup/{key}")
    suspend fun lookupByKey(@Path("key") key: String): Response<BaseResponse<Any>>
}
