/*
 * Supplies one TierDetailsFragment per pager page. Each page takes its TierLevel from the entry at
 * its position, plus an IS_HIDDEN flag worked out from a resource, the position and the user's
 * current tier.
 */
package app.tier

import android.content.res.Resources
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.tierdetails.TierDetailsFragment
import app.viewmodel.ViewModelFragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import javax.inject.Provider
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.TierLevel
import kotlin.enums.EnumEntries

internal class TierPagerAdapter(
    fragment: ViewModelFragment,
    private val tierDetailsFactory: Provider<TierDetailsFragment>,
    tierLevels: EnumEntries<TierLevel>,
    private val currentTier: TierLevel,
    private val resources: Resources
) : FragmentStateAdapter(fragment) {
    private val tierLevels: List<TierLevel> = tierLevels

    /**
     * The count is fixed at 4, however many entries tierLevels holds, and positions index into
     * tierLevels directly.
     */
    override fun getItemCount(): Int = 4

    override fun createFragment(position: Int): Fragment =
        tierDetailsFactory.get().apply {
            // Each page gets a new fragment from the provider and a new Bundle. IS_HIDDEN is true
            // only when show_tier_4 is false, the position equals Tier_Level_4's ordinal, and the
            // current tier is ordered before Tier_Level_3. For example, with the flag off and a
            // lower current tier, only that one page is hidden.
            val args = Bundle()
            args.putSerializable("TIER_LEVEL", tierLevels[position])
            // The tier 4 page is hidden below tier 3 unless the resource flag allows showing it
            args.putBoolean("IS_HIDDEN", !(this@TierPagerAdapter.resources.getBoolean(R.bool.show_tier_4) || position != TierLevel.Tier_Level_4.ordinal || currentTier.ordinal >= TierLevel.Tier_Level_3.ordinal))
            arguments = args
        }
}
