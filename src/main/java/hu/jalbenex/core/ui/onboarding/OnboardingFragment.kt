/*
 * Shows three onboarding pages in a ViewPager2 through a CompositeAdapter with one item view type,
 * plus two buttons. One button navigates to the login and the other to the choice of sign-up
 * method.
 */
package hu.jalbenex.core.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.offers.ui.OnboardingDelegateInit
import app.offers.ui.OnboardingItemMatcher
import app.onboarding.OnboardingItem
import app.ui.adapter.CompositeAdapter
import app.ui.adapter.ItemViewType
import hu.jalbenex.core.R

/** The onboarding pages (a pager of Lottie pages) with the ways on to the login and the sign-up. */
class OnboardingFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_onboarding, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All three pages use the same animation; the last page has a title and no subtitle.
        val items: List<Any> = listOf(
            OnboardingItem(R.raw.lottie_animation, getString(R.string.onboarding_page_collect_title), getString(R.string.onboarding_page_collect_subtitle)),
            OnboardingItem(R.raw.lottie_animation, getString(R.string.onboarding_page_rewards_title), getString(R.string.onboarding_page_rewards_subtitle)),
            OnboardingItem(R.raw.lottie_animation, getString(R.string.onboarding_page_stations_title), null),
        )
        view.findViewById<ViewPager2>(R.id.onboardingPager).adapter =
            CompositeAdapter(ItemViewType(R.layout.item_onboarding, OnboardingItemMatcher, OnboardingDelegateInit(items))).apply { this.items = items }
        view.findViewById<View>(R.id.onboardingLogin).setOnClickListener {
            // These navigation actions must exist from the onboarding destination, or navigate
            // throws.
            findNavController().navigate(R.id.actionOnboardingToLogin)
        }
        view.findViewById<View>(R.id.onboardingSignUp).setOnClickListener {
            findNavController().navigate(R.id.actionOnboardingToRegistrationMethod)
        }
    }
}
