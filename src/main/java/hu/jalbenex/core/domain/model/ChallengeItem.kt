/*
 * Challenge models for the rewards list. ChallengeItem.fromCampaign maps a network Campaign to an
 * Active item, filling null credit counts with 0. It then wraps the item as ActiveChallengeItem or
 * CompletedChallengeItem by campaign status. An Active item expands into Credit dots through
 * credits. ChallengeDetails maps a campaign in the same way for the detail screen.
 */
package hu.jalbenex.core.domain.model

import app.auth.ListItem
import hu.jalbenex.core.data.network.model.loyalty.campaigns.Campaign
import hu.jalbenex.core.data.network.model.loyalty.campaigns.CampaignStatus
import hu.jalbenex.core.data.network.model.loyalty.campaigns.CampaignViewType
import hu.jalbenex.core.data.network.model.loyalty.campaigns.ChallengeType
import java.io.Serializable

/** A challenge row, or one credit dot of a challenge's progress. */
sealed class ChallengeItem : Serializable {
    /**
     * Members that both the challenge rows and the credit dots provide, so a list can hold either.
     */
    abstract val id: String
    abstract val title: String
    abstract val active: Boolean
    abstract val isSpecialOffer: Boolean
    abstract val viewType: CampaignViewType

    /**
     * One challenge. Its credit counts are never null here, because fromCampaign fills missing
     * ones with 0.
     */
    data class Active(
        override val id: String,
        override val title: String,
        val description: String?,
        val iconUrl: String?,
        val completedCredits: Int,
        val requiredCredits: Int,
        val pendingCredits: Int,
        val dateTo: Long,
        override val active: Boolean,
        override val isSpecialOffer: Boolean,
        override val viewType: CampaignViewType
    ) : ChallengeItem() {
        /** One Credit per required credit, the finished ones first, then the pending ones. */
        val credits: List<Credit>
            get() = (0 until requiredCredits).map { Credit(it < completedCredits, it >= completedCredits && it < completedCredits + pendingCredits) }
    }

    /**
     * One progress dot. It has no id or title of its own, is active until finished, and always
     * uses the simple challenge view type.
     */
    data class Credit(val finished: Boolean, val pending: Boolean) : ChallengeItem() {
        override val id: String get() = ""
        override val title: String get() = ""
        override val active: Boolean get() = !finished
        override val isSpecialOffer: Boolean get() = false
        override val viewType: CampaignViewType get() = CampaignViewType.Simple_challange_view
    }

    companion object {
        /**
         * Any status other than ACTIVE gives a CompletedChallengeItem. isSpecialOffer is true only
         * when the campaign group is special_offer.
         */
        fun fromCampaign(campaign: Campaign): WrappedChallengeItem {
            val item = Active(
                id = campaign.campaignId,
                title = campaign.campaignName,
                description = campaign.campaignDescription,
                iconUrl = campaign.iconUrl,
                completedCredits = campaign.completedCredits ?: 0,
                requiredCredits = campaign.requiredCredits ?: 0,
                pendingCredits = campaign.pendingCredits ?: 0,
                dateTo = campaign.campaignDateTo,
                active = campaign.status == CampaignStatus.ACTIVE,
                isSpecialOffer = campaign.campaignGroupName == ChallengeType.special_offer,
                viewType = campaign.viewType
            )
            // Picks the wrapper from the mapped active flag, so the list can tell running
            // challenges from ended ones by type.
            return if (item.active) ActiveChallengeItem(item) else CompletedChallengeItem(item)
        }
    }
}

/** A list row holding a challenge. */
sealed class WrappedChallengeItem(open val item: ChallengeItem) : ListItem, Serializable

/**
 * Overrides item so that the data class's equals and hashCode compare the wrapped challenge.
 */
data class ActiveChallengeItem(override val item: ChallengeItem) : WrappedChallengeItem(item)

data class CompletedChallengeItem(override val item: ChallengeItem) : WrappedChallengeItem(item)

/** What the challenge screen shows of one campaign. */
data class ChallengeDetails(
    val campaignId: String,
    val title: String,
    val description: String?,
    val completedCredits: Int,
    val requiredCredits: Int,
    val dateTo: Long,
    val viewType: CampaignViewType
) : Serializable {
    companion object {
        /**
         * Arguments are positional in the constructor's order. Null credit counts become 0, as in
         * ChallengeItem.fromCampaign, and pending credits are not carried over.
         */
        fun fromCampaign(campaign: Campaign) = ChallengeDetails(
            campaign.campaignId,
            campaign.campaignName,
            campaign.campaignDescription,
            campaign.completedCredits ?: 0,
            campaign.requiredCredits ?: 0,
            campaign.campaignDateTo,
            campaign.viewType
        )
    }
}
