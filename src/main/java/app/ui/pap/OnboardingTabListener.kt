/*
 * Tab configuration callback for a TabLayoutMediator that ignores the tab and position it is given
 * and emits the fragment's current tabItem value into the binding's events.
 */
package app.ui.pap

import app.databinding.PapOnboardingBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import hu.jalbenex.core.ui.pap.onboarding.PapOnboardingFragment

class OnboardingTabListener(private val fragment: PapOnboardingFragment) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // The !! throws if the fragment's binding is null, and the cast fails if it is not a
        // PapOnboardingBinding.
        val binding = fragment.binding!! as PapOnboardingBinding
        binding.events.emit(fragment.tabItem.value)
    }
}
