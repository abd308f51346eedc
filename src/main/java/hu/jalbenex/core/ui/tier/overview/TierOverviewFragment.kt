/*
 * Loads the member's loyalty data through loyaltyDataLoadCoroutine, expecting a TierLevel body. On
 * failure it shows the general error toast and leaves the pager empty. On success it titles the
 * toolbar with the tier's name, gives the pager one page per TierLevel entry, names the tabs from
 * the same entries and jumps to the member's tier. The how-to-earn-points button navigates with
 * TIER_OVERVIEW as the source screen.
 */
package hu.jalbenex.core.ui.tier.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.api.mapping.ServiceResult
import app.tier.TierOverviewToZenviZaAction
import app.tier.TierOverviewViewHolder
import app.tier.TierPagerAdapter
import app.tier.TierTabConfigurator
import app.tier.loyaltyDataLoadCoroutine
import app.tierdetails.TierDetailsFragment
import app.ui2.TabData
import app.viewmodel.ViewModelFragment
import com.google.android.material.tabs.TabLayoutMediator
import component.tierOverviewDependencies
import extensions.appComponent
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.ScreenName
import hu.jalbenex.core.domain.model.TierLevel
import javax.inject.Provider
import kotlinx.coroutines.launch

/** The member's tier on the tierometer, and a page for each tier, the member's own shown first. */
class TierOverviewFragment : ViewModelFragment() {

    /**
     * Set in onViewCreated and cleared in onDestroyView, before super runs.
     */
    internal var binding: TierOverviewViewHolder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_tier_overview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val holder = TierOverviewViewHolder(view).also { binding = it }
        val dependencies = appComponent().tierOverviewDependencies()
        view.findViewById<View>(R.id.howToEarnPointsButton).setOnClickListener {
            findNavController().navigate(TierOverviewToZenviZaAction(ScreenName.TIER_OVERVIEW))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Anything other than a Response whose body is a TierLevel counts as failure.
            val tier = (loyaltyDataLoadCoroutine(dependencies) as? ServiceResult.Response<*>)?.body as? TierLevel
            if (tier == null) {
                holder.toast.showWithResources(R.string.app_error_general, null, null)
                return@launch
            }
            holder.toolbar.setFormattedText(R.string.tier_overview_title, tier.getName(requireContext()))
            holder.viewPager.adapter = TierPagerAdapter(this@TierOverviewFragment, Provider { app.rewards.TierRewardsFragment() }, TierLevel.entries, tier, resources)
            // Tabs follow TierLevel.entries in the same order as the adapter's pages, so tab i
            // names page i.
            val tabs = TierLevel.entries.map { TabData(it.getName(requireContext())) }.toTypedArray()
            // attach() comes after the adapter is set, because TabLayoutMediator throws if the
            // ViewPager2 has no adapter yet.
            TabLayoutMediator(holder.tabLayout, holder.viewPager, TierTabConfigurator(this@TierOverviewFragment, tabs)).attach()
            // The ordinal is the page index because pages follow TierLevel.entries; for example,
            // the third entry maps to page 2. false jumps straight there without scrolling through
            // the pages before it.
            holder.viewPager.setCurrentItem(tier.ordinal, false)
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
