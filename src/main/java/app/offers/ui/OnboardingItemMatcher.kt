package app.offers.ui

import app.onboarding.OnboardingItem

/**
 * Claims a list item only when it is an OnboardingItem.
 */
object OnboardingItemMatcher : ((Any?, List<Any>, Int) -> Boolean) {
    override fun invoke(p1: Any?, p2: List<Any>, p3: Int): Boolean = p1 is OnboardingItem
}
