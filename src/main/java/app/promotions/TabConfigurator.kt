/*
 * Configures each tab that a TabLayoutMediator creates by giving it the title at the same
 * position.
 */
package app.promotions

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import hu.jalbenex.core.ui.profile.promotions.PromotionsListFragment

class TabConfigurator(
    private val fragment: PromotionsListFragment,
    private val titles: List<String>
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // This reselects the fragment's current tab filter for every tab configured.
        fragment.binding.tabFilter.select(fragment.selectedTab.value)
        // titles must have at least as many entries as there are tabs, or this lookup throws.
        with(fragment.binding.tabLayout) { tab.configureTab(titles[position]) }
    }
}
