/*
 * Shows an onboarding UiState: it loads the Lottie animation, sets the title and the optional
 * subtitle, and tags the animation view with the item's position in browse.
 */
package app.offers.ui

import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import onboarding.UiState
import adapters.AdapterDelegateScope

class OnboardingItemBinder2(
	private val animationView: LottieAnimationView,
	private val delegate: AdapterDelegateScope<UiState>,
	private val titleView: TextView,
	val browse: List<Any>,
	private val subtitleView: TextView
) : Function1<List<Any>, Unit> {
	override fun invoke(payloads: List<Any>) {
		animationView.setAnimation(delegate.item.iconRes)
		titleView.text = delegate.item.title

		subtitleView.apply {
			if (delegate.item.subtitle != null) {
				visibility = View.VISIBLE
				text = delegate.item.subtitle
			} else {
				visibility = View.GONE
			}
		}

		// indexOf compares by equality and returns the first match, or -1 when the item is absent;
		// an item at index 2 gets the tag PAP_ONBOARDING_ITEM_PREFIX2.
		val itemPosition = browse.indexOf(delegate.item)
		animationView.tag = "PAP_ONBOARDING_ITEM_PREFIX" + itemPosition
	}
}
