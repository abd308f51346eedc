/*
 * Models of the dashboard. DashboardData gathers the loyalty, campaign and news parts, each of
 * them nullable, and keeps the block order and block dependencies as plain strings. Most wrappers
 * also implement ListItem, so they can go into a list as rows themselves. Every class except
 * CalbedexMeData is Serializable, so a whole DashboardData can be put into a Bundle. Because of
 * the JvmName annotation, Java callers reach the top-level function through DashboardDataKt.
 */
@file:JvmName("DashboardDataKt")
package hu.jalbenex.core.domain.model.dashboard

import app.auth.ListItem
import hu.jalbenex.core.data.network.model.loyalty.DashboardDecoration
import hu.jalbenex.core.data.network.model.loyalty.PreFilterResponse
import hu.jalbenex.core.data.network.model.loyalty.Sticker
import hu.jalbenex.core.data.network.model.loyalty.campaigns.AgencyGame
import hu.jalbenex.core.data.network.model.loyalty.campaigns.ScratchCard
import hu.jalbenex.core.data.network.model.loyalty.campaigns.minigame.Minigame
import hu.jalbenex.core.domain.model.ChallengeItem
import hu.jalbenex.core.domain.model.CouponItem
import hu.jalbenex.core.domain.model.NewsItem
import hu.jalbenex.core.domain.model.TierometerData
import hu.jalbenex.core.domain.model.subscription.SubscriptionItem
import java.io.Serializable

/** The dashboard blocks, in the names the backend uses. */
enum class DashboardBlockName {
    /**
     * DashboardData keeps its order as plain strings, not as entries of this enum.
     */
    PRIZE_WINNING_GAME_TITLE, SCRATCH_CARD, BIG_PRIZE_WINNING_GAME, OFFERS_TITLE, COUPONS, CHALLENGES,
    NEWS_TITLE, NEWS, STATION_FINDER_FILTERS, STICKER, SUBSCRIPTIONS, MINIGAMES, AGENCY_GAMES, STORIES, UNKNOWN
}

/**
 * Not a ListItem. LoyaltyData carries it, and it is also the argument of the personal offers
 * dialog.
 */
data class CouponData(val latestCoupons: List<CouponItem>) : Serializable

/**
 * The wrapped response is kept whole, so equality and serialization cover all of its fields.
 */
data class PrefilterData(val preFilterResponse: PreFilterResponse) : ListItem, Serializable {
    /**
     * Reads the wrapped response on every access, so it is not a snapshot.
     */
    val preFilters get() = preFilterResponse.preFilters
}

/**
 * Like the other single-object wrappers below, equality comes from the wrapped object's equals.
 */
data class StickerData(val sticker: Sticker) : ListItem, Serializable

/**
 * The list can hold subscribed and not-yet-subscribed items. The extension filters split them by
 * subscriptionInstance.
 */
data class SubscriptionData(val subscriptions: List<SubscriptionItem>) : ListItem, Serializable

/**
 * Lets one scratch card be a row of its own.
 */
data class ScratchCardData(val scratchCard: ScratchCard) : ListItem, Serializable

/**
 * One minigame per wrapper; CampaignData holds a list of them.
 */
data class MinigameData(val minigame: Minigame) : ListItem, Serializable

/**
 * One agency game per wrapper; CampaignData holds a list of them.
 */
data class AgencyData(val agency: AgencyGame) : ListItem, Serializable

/** The stories row of the dashboard. */
object CalbedexMeData : ListItem

/**
 * Not a ListItem; it only travels inside CampaignData.
 */
data class ChallengesData(val challenges: List<ChallengeItem>) : Serializable

/** A prize-winning game as the dashboard and its consent screen show it. */
data class PrizeWinningGameData(
    val campaignId: String,
    val campaignName: String,
    val imageUrl: String?,
    val campaignDateTo: Long,
    val generalTermsConditionsUrl: String?,
    val privacyPolicyUrl: String?,
    val consented: Boolean,
    val purchases: Int,
    val chanceToWin: Int,
    val winnersUrl: String?,
    val rulesUrl: String?,
    val campaignCrmId: String?,
    val hasBonusChances: Boolean,
    val headerLine: String?,
    val middleLine: String?,
    val footerLine: String?
) : ListItem, Serializable

/**
 * Lets CampaignData hold all prize-winning games in one nullable field.
 */
data class PrizeWinningGameDataList(val pwgList: List<PrizeWinningGameData>) : Serializable

/**
 * Each part may be null independently of the others.
 */
data class CampaignData(
    val scratchCardData: ScratchCardData?,
    val prizeWinningGameDataList: PrizeWinningGameDataList?,
    val challengesData: ChallengesData?,
    val agencyDataList: List<AgencyData>?,
    val minigameDataList: List<MinigameData>?
) : Serializable

/**
 * Not a ListItem; the news items are carried as a plain list.
 */
data class NewsData(val newsList: List<NewsItem>) : Serializable

/** The loyalty part of the dashboard. */
data class LoyaltyData(
    val tierometerData: TierometerData,
    val couponData: CouponData?,
    val prefilterData: PrefilterData?,
    val stickerData: StickerData?,
    val dashboardDecoration: DashboardDecoration?,
    val subscriptionData: SubscriptionData?
) : Serializable

/** Everything the dashboard shows, with the order of its blocks. */
data class DashboardData(
    val loyaltyData: LoyaltyData?,
    val campaignData: CampaignData?,
    val newsData: NewsData?,
    val dashboardBlockOrder: List<String>,
    val dashboardBlockDependency: Map<String, List<String>>,
    val isMarketingConsented: Boolean,
    val isInternetAvailable: Boolean = true
) : Serializable

/**
 * Returns a copy and leaves the receiver unchanged, so the caller has to keep the result.
 */
fun DashboardData.updateInternetAvailable(isInternetAvailable: Boolean): DashboardData =
    copy(isInternetAvailable = isInternetAvailable)

/** One-time popups already shown to the member, by id. */
data class OneTimePopupStatus(val shownPopupIds: Set<String> = emptySet()) : Serializable
