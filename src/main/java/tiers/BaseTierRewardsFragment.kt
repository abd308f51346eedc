/*
 * Wraps the tier details view in a vertical list, appends one inflated row per reward and puts
 * everything in a scroll view. Subclasses supply the three reward lists. They may build them from
 * the open factory methods here, each of which pairs a title and description string with the
 * shared reward icon and detail text. The arguments choose the tier and whether any rewards show.
 */
package tiers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import app.tierdetails.TierDetailsFragment
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.TierLevel
import hu.jalbenex.core.domain.model.TierReward

/**
 * A page of the tier overview that lists the rewards of its tier below the tier's text: Tier 3 and
 * Tier 4 have lists of their own, the lower tiers the base list. A hidden tier lists none.
 */
abstract class BaseTierRewardsFragment : TierDetailsFragment() {

    /**
     * Called with the page's tier for every level except Tier 3 and Tier 4.
     */
    abstract fun baseTierRewards(tierLevel: TierLevel): List<TierReward>

    abstract fun tierLevel3Rewards(tierLevel: TierLevel): List<TierReward>

    abstract fun tierLevel4Rewards(tierLevel: TierLevel): List<TierReward>

    /**
     * These three pass no tier, so their icon is the plain drawable.
     */
    open fun baseTierReward() = reward(null, R.string.tier_reward_base_title, R.string.tier_reward_base_description)

    open fun tierLevel3Reward() = reward(null, R.string.tier_reward_level_3_title, R.string.tier_reward_level_3_description)

    open fun tierLevel4Reward() = reward(null, R.string.tier_reward_level_4_title, R.string.tier_reward_level_4_description)

    /**
     * The eight common rewards take the page's tier and differ only in their title and description
     * strings.
     */
    open fun firstCommonReward(tierLevel: TierLevel) = reward(tierLevel, R.string.tier_reward_first_title, R.string.tier_reward_first_description)

    open fun secondCommonReward(tierLevel: TierLevel) = reward(tierLevel, R.string.tier_reward_second_title, R.string.tier_reward_second_description)

    open fun thirdCommonReward(tierLevel: TierLevel) = reward(tierLevel, R.string.tier_reward_third_title, R.string.tier_reward_third_description)

    open fun fourthCommonReward(tierLevel: TierLevel) = reward(tierLevel, R.string.tier_reward_fourth_title, R.string.tier_reward_fourth_description)

    open fun fifthCommonReward(tierLevel: TierLevel) = reward(tierLevel, R.string.tier_reward_fifth_title, R.string.tier_reward_fifth_description)

    open fun sixthCommonReward(tierLevel: TierLevel) = reward(tierLevel, R.string.tier_reward_sixth_title, R.string.tier_reward_sixth_description)

    open fun seventhCommonReward(tierLevel: TierLevel) = reward(tierLevel, R.string.tier_reward_seventh_title, R.string.tier_reward_seventh_description)

    open fun eighthCommonReward(tierLevel: TierLevel) = reward(tierLevel, R.string.tier_reward_eighth_title, R.string.tier_reward_eighth_description)

    /** A reward with the tier reward icon, in the colour of [tierLevel] where one is given. */
    private fun reward(tierLevel: TierLevel?, title: Int, description: Int) = TierReward(
        tierLevel?.getColoredIcon(requireContext(), R.drawable.ic_tier_reward) ?: ContextCompat.getDrawable(requireContext(), R.drawable.ic_tier_reward),
        title,
        description,
        R.string.tier_reward_detail,
    )

    /**
     * else catches every level not named here, so a tier that needs its own list needs its own
     * branch.
     */
    fun rewardsOf(tierLevel: TierLevel): List<TierReward> = when (tierLevel) {
        TierLevel.Tier_Level_3 -> tierLevel3Rewards(tierLevel)
        TierLevel.Tier_Level_4 -> tierLevel4Rewards(tierLevel)
        else -> baseTierRewards(tierLevel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        // The superclass's view is added first, full width and wrapping its height, so the tier
        // text sits above the reward rows.
        list.addView(super.onCreateView(inflater, list, savedInstanceState), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        val args = requireArguments()
        // A missing IS_HIDDEN reads as false, so rewards show unless the flag is set.
        if (!args.getBoolean("IS_HIDDEN")) {
            // When the tier is not hidden, TIER_LEVEL must be present and be a TierLevel, or the
            // cast throws.
            rewardsOf(args.getSerializable("TIER_LEVEL") as TierLevel).forEach { list.addView(row(inflater, list, it)) }
        }
        // NestedScrollView takes one direct child, so the whole list goes in as that child.
        return NestedScrollView(inflater.context).apply { addView(list) }
    }

    /**
     * Inflated against parent without attaching, so the row gets the list's layout params and the
     * caller adds it.
     */
    private fun row(inflater: LayoutInflater, parent: ViewGroup, reward: TierReward): View =
        inflater.inflate(R.layout.item_tier_reward, parent, false).apply {
            findViewById<ImageView>(R.id.tierRewardIcon).setImageDrawable(reward.icon)
            findViewById<TextView>(R.id.tierRewardTitle).setText(reward.title)
            findViewById<TextView>(R.id.tierRewardDescription).setText(reward.description)
            findViewById<TextView>(R.id.tierRewardDetail).setText(reward.detail)
            // Each extra line shows only when its value is non-null; for example, extra1 set and
            // extra2 null show one extra line.
            listOf(R.id.tierRewardExtra1 to reward.extra1, R.id.tierRewardExtra2 to reward.extra2).forEach { (id, text) ->
                findViewById<TextView>(id).apply { isVisible = text != null; text?.let(::setText) }
            }
        }
}
