/*
 * Configures each tab by passing it, with the TabData at the same position, to the fragment's tab
 * layout when that layout is a MolTabLayout. Otherwise the tab is left unchanged. The tabs array
 * needs an entry for every pager position.
 */
package app.tier

import app.ui2.TabData
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import hu.jalbenex.core.ui.common.MolTabLayout
import hu.jalbenex.core.ui.tier.overview.TierOverviewFragment

internal class TierTabConfigurator(
    private val fragment: TierOverviewFragment,
    private val tabs: Array<TabData>
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        (fragment.binding!!.tabLayout as? MolTabLayout)?.setupTab(tab, tabs[position], null)
    }
}
