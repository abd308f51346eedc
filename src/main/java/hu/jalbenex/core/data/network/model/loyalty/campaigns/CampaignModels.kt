/*
 * Models the campaigns block of the member answer: challenge and punchcard campaigns, a scratch
 * card, minigames, and prize-winning and agency games. It also holds the request bodies for
 * joining a campaign and recording a consent. The enums' constant names, including their mixed and
 * lower case, are the values these models carry, so renaming a constant changes the JSON value it
 * matches.
 */
package hu.jalbenex.core.data.network.model.loyalty.campaigns

import hu.jalbenex.core.data.network.model.loyalty.campaigns.minigame.Minigame
import java.io.Serializable

enum class CampaignStatus { ACTIVE, COMPLETED, EXPIRED, NOT_STARTED }

enum class CampaignViewType { Simple_challange_view, Punchcard_view }

enum class ChallengeType { challenge, punchcard, minigame, special_offer, other }

enum class ScratchcardRewardType { COUPON, POINTS, NONE }

/** The base of every campaign kind: challenge, punchcard, minigame. */
open class Campaign(
    open val campaignDateFrom: Long,
    open val campaignDateTo: Long,
    open val campaignDescription: String?,
    open val campaignGroupName: ChallengeType,
    open val campaignId: String,
    open val campaignName: String,
    open val category: String?,
    open val completedCredits: Int?,
    open val memberCompletionDate: Long?,
    open val mileStoneDescription: String?,
    open val mileStoneName: String?,
    open val requiredCredits: Int?,
    open val status: CampaignStatus,
    open val viewType: CampaignViewType,
    open val availableInMainScreen: Boolean,
    open val pendingCredits: Int?,
    open val rewardDescription: String?,
    open val iconUrl: String?
) : Serializable

/**
 * When the answer omits them, the defaults leave consented false and purchases and chanceToWin at
 * 0.
 */
data class PrizeWinningGameAttributes(
    val imageUrl: String? = null,
    val generalTermsConditionsUrl: String? = null,
    val privacyPolicyUrl: String? = null,
    val consented: Boolean = false,
    val purchases: Int = 0,
    val chanceToWin: Int = 0,
    val winnersUrl: String? = null,
    val rulesUrl: String? = null,
    val campaignCrmId: String? = null,
    val hasBonusChances: Boolean = false,
    val headerLine: String? = null,
    val middleLine: String? = null,
    val footerLine: String? = null
) : Serializable

/**
 * The game's own attributes sit under the nested prizeWinningGame key, beside the campaign id,
 * name and campaignDateTo.
 */
data class PrizeWinningGame(
    val campaignId: String,
    val campaignName: String,
    val campaignDateTo: Long,
    val prizeWinningGame: PrizeWinningGameAttributes
) : Serializable

data class AgencyGameAttributes(
    val agencyCrmId: String? = null,
    val consented: Boolean = false,
    val imageUrl: String? = null,
    val termsUrl: String? = null
) : Serializable

/**
 * Same layout as PrizeWinningGame, with the attributes nested under agencyGame and a nullable
 * description.
 */
data class AgencyGame(
    val campaignId: String,
    val campaignName: String,
    val campaignDescription: String?,
    val campaignDateTo: Long,
    val agencyGame: AgencyGameAttributes
) : Serializable

/**
 * scratched defaults to false and rewardType to NONE when the answer omits them.
 */
data class ScratchCard(
    val campaignId: String,
    val campaignName: String,
    val imageUrl: String? = null,
    val rewardType: ScratchcardRewardType = ScratchcardRewardType.NONE,
    val rewardText: String? = null,
    val scratched: Boolean = false
) : Serializable

/**
 * campaigns and prizeWinningGames default to empty lists, while scratchCard, minigames and
 * agencyGames stay null when absent.
 */
data class CampaignResponse(
    val campaigns: List<Campaign> = emptyList(),
    val scratchCard: ScratchCard? = null,
    val minigames: List<Minigame>? = null,
    val prizeWinningGames: List<PrizeWinningGame> = emptyList(),
    val agencyGames: List<AgencyGame>? = null
) : Serializable

/**
 * Posted by createCampaign, which answers with the member's loyalty data; both ids are required.
 */
data class CampaignCreationRequest(val campaignId: String, val memberId: String)

/**
 * Sent through updateCampaignConsent, the only PUT in the loyalty API.
 */
data class CampaignConsentRequest(val campaignId: String, val consentCode: String, val consentGiven: Boolean)
