/*
 * Matches adapter items that are UiState; list and index are ignored.
 */
package app.offers.ui

import onboarding.UiState

object OnboardingItemMatcher2 : Function3<Any, List<Any>, Int, Boolean> {
	override fun invoke(item: Any, list: List<Any>, i: Int): Boolean = item is UiState
}
