/*
 * Models a loyalty campaign that carries a minigame, for Moshi JSON parsing and Java
 * serialization. Each shared campaign field is overridden here and also passed to the Campaign
 * constructor in the same order, so both copies start equal. Two Campaign constructor arguments
 * get null because Minigame has no fields for them. The game setup lives in MinigameAttributes,
 * with the member and promotion ids beside it.
 */
package hu.jalbenex.core.data.network.model.loyalty.campaigns.minigame

import com.squareup.moshi.JsonClass
import common.CampaignInfo
import hu.jalbenex.core.data.network.model.loyalty.campaigns.Campaign
import hu.jalbenex.core.data.network.model.loyalty.campaigns.CampaignStatus
import hu.jalbenex.core.data.network.model.loyalty.campaigns.CampaignViewType
import hu.jalbenex.core.data.network.model.loyalty.campaigns.ChallengeType
import java.io.Serializable

/**
 * Moshi treats every non-null property as required, so a missing minigameAttributes or
 * loyaltyProgramMemberId fails parsing. Nullable fields such as category or requiredCredits may be
 * absent and become null.
 */
@JsonClass(generateAdapter = true)
data class Minigame(
    override val campaignDateFrom: Long,
    override val campaignDateTo: Long,
    override val campaignDescription: String?,
    override val campaignGroupName: ChallengeType,
    override val campaignId: String,
    override val campaignName: String,
    override val category: String?,
    override val completedCredits: Int?,
    override val memberCompletionDate: Long?,
    override val mileStoneDescription: String?,
    override val mileStoneName: String?,
    override val requiredCredits: Int?,
    override val status: CampaignStatus,
    override val viewType: CampaignViewType,
    override val availableInMainScreen: Boolean,
    override val iconUrl: String?,
    val minigameAttributes: MinigameAttributes,
    val loyaltyProgramMemberId: String,
    val loyaltyProgramMemberPromotionId: String
) : Campaign(
    campaignDateFrom,
    campaignDateTo,
    campaignDescription,
    campaignGroupName,
    campaignId,
    campaignName,
    category,
    completedCredits,
    memberCompletionDate,
    mileStoneDescription,
    mileStoneName,
    requiredCredits,
    status,
    viewType,
    availableInMainScreen,
    null,
    null,
    iconUrl
), Serializable, CampaignInfo
