/*
 * Assembles per-tier reward lists from builders inherited from BaseTierRewardsFragment, overriding
 * a few of them to use icons colored by tier level and adding an upper-tier entry. Each list
 * method passes the tierLevel it received to every common builder, so all entries in one list are
 * styled for that level. Every icon comes through requireContext(), so these builders need the
 * fragment to have a context when they run.
 */
package app.rewards

import app.util.ListUtils

import hu.jalbenex.core.domain.model.TierLevel
import hu.jalbenex.core.domain.model.TierReward

import tiers.BaseTierRewardsFragment

class TierRewardsFragment : BaseTierRewardsFragment() {

    /**
     * Nine entries: the base reward first, then the eight common rewards in order. Because the
     * third and fifth builders are overridden below, those two entries carry this class's icons.
     */
    override fun baseTierRewards(tierLevel: TierLevel): List<TierReward> {
        return ListUtils.listOf(
            arrayOf(
                baseTierReward(),
                firstCommonReward(tierLevel),
                secondCommonReward(tierLevel),
                thirdCommonReward(tierLevel),
                fourthCommonReward(tierLevel),
                fifthCommonReward(tierLevel),
                sixthCommonReward(tierLevel),
                seventhCommonReward(tierLevel),
                eighthCommonReward(tierLevel)
            )
        )
    }

    /**
     * Ten entries, in the base list's order except that upperTierReward sits between the third and
     * fourth common rewards.
     */
    override fun tierLevel3Rewards(tierLevel: TierLevel): List<TierReward> {
        return ListUtils.listOf(
            arrayOf(
                tierLevel3Reward(),
                firstCommonReward(tierLevel),
                secondCommonReward(tierLevel),
                thirdCommonReward(tierLevel),
                upperTierReward(tierLevel),
                fourthCommonReward(tierLevel),
                fifthCommonReward(tierLevel),
                sixthCommonReward(tierLevel),
                seventhCommonReward(tierLevel),
                eighthCommonReward(tierLevel)
            )
        )
    }

    /**
     * Same layout as the tier 3 list. Only the leading entry differs, and it comes from the
     * locally built tierLevel4Reward.
     */
    override fun tierLevel4Rewards(tierLevel: TierLevel): List<TierReward> {
        return ListUtils.listOf(
            arrayOf(
                tierLevel4Reward(),
                firstCommonReward(tierLevel),
                secondCommonReward(tierLevel),
                thirdCommonReward(tierLevel),
                upperTierReward(tierLevel),
                fourthCommonReward(tierLevel),
                fifthCommonReward(tierLevel),
                sixthCommonReward(tierLevel),
                seventhCommonReward(tierLevel),
                eighthCommonReward(tierLevel)
            )
        )
    }

    /**
     * Starts from the superclass reward for this level and passes copy an icon colored for the
     * same tierLevel.
     */
    override fun fifthCommonReward(tierLevel: TierLevel): TierReward {
        return super.fifthCommonReward(tierLevel).copy(tierLevel.getColoredIcon(requireContext(), 2131231171))
    }

    override fun thirdCommonReward(tierLevel: TierLevel): TierReward {
        return super.thirdCommonReward(tierLevel).copy(tierLevel.getColoredIcon(requireContext(), 2131231211))
    }

    /**
     * Takes no level, so the icon is always colored for Tier_Level_3.
     */
    override fun tierLevel3Reward(): TierReward {
        return super.tierLevel3Reward().copy(TierLevel.Tier_Level_3.getColoredIcon(requireContext(), 2131231445))
    }

    /**
     * Builds a new reward instead of calling super, so nothing from the superclass version is
     * reused. The icon number matches the tier 3 one, only colored for Tier_Level_4.
     */
    override fun tierLevel4Reward(): TierReward {
        return TierReward(
            TierLevel.Tier_Level_4.getColoredIcon(requireContext(), 2131231445),
            2132020079,
            2132020077,
            2132020078
        )
    }

    // The last two texts are only set for tier levels 3 and 4.
    fun upperTierReward(tierLevel: TierLevel): TierReward {
        // Within this class it is called only from the tier 3 and 4 lists, with the tierLevel
        // those lists receive.
        return TierReward(
            tierLevel.getColoredIcon(requireContext(), 2131231297),
            2132020084,
            2132020082,
            2132020083,
            when (tierLevel) {
                TierLevel.Tier_Level_3 -> 2132020085
                TierLevel.Tier_Level_4 -> 2132020086
                else -> null
            },
            when (tierLevel) {
                TierLevel.Tier_Level_3 -> 2132020085
                TierLevel.Tier_Level_4 -> 2132020086
                else -> null
            }
        )
    }
}
