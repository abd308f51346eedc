/*
 * Looks up the Lottie view and the title and description text views in the delegate scope. It then
 * registers an OnboardingItemBinder that reuses those views on each bind. The shared
 * onboardingItems list lets the binder work out each row's index.
 */
package app.offers.ui

import android.widget.TextView
import app.ui.adapter.AdapterDelegateScope
import com.airbnb.lottie.LottieAnimationView
import hu.jalbenex.core.R

class OnboardingDelegateInit(
    private val onboardingItems: List<Any>,
) : ((AdapterDelegateScope) -> Unit) {
    override fun invoke(p1: AdapterDelegateScope) {
        val onboardingImageView = p1.findViewById<LottieAnimationView>(R.id.onboardingImageView)
        val onboardingTitleView = p1.findViewById<TextView>(R.id.onboardingTitleView)
        val onboardingDescriptionView = p1.findViewById<TextView>(R.id.onboardingDescriptionView)
        p1.bind(
            OnboardingItemBinder(
                onboardingImageView,
                p1,
                onboardingTitleView,
                onboardingItems,
                onboardingDescriptionView,
            ),
        )
    }
}
