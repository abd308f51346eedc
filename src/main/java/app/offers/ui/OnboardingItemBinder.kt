/*
 * Fills an onboarding row whose item must be an OnboardingItem: it sets the animation and title,
 * shows or hides the subtitle, and tags the animation view with the item's index.
 */
package app.offers.ui

import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.ui.adapter.AdapterDelegateScope
import app.onboarding.OnboardingItem
import com.airbnb.lottie.LottieAnimationView

class OnboardingItemBinder(
    private val animationView: LottieAnimationView,
    private val holder: AdapterDelegateScope,
    private val titleView: TextView,
    private val onboardingItems: List<Any>,
    private val subtitleView: TextView,
) : ((List<Any?>) -> Unit) {
    override fun invoke(p1: List<Any?>) {
        val animation = (holder.item as OnboardingItem).animationRes
        animationView.apply { setAnimation(animation) }

        val title = (holder.item as OnboardingItem).title
        titleView.apply { text = title }

        val description = (holder.item as OnboardingItem).subtitle
        // A null subtitle sets isGone so the view takes no space; otherwise visibility is
        // restored, because an earlier bind may have hidden it.
        subtitleView.apply {
            if (description != null) {
                isVisible = true
                text = (holder.item as OnboardingItem).subtitle
            } else {
                isGone = true
            }
        }

        // indexOf compares with equals and returns the first match, or -1 when the item is absent,
        // which gives the tag "ONBOARDING_ITEM_PREFIX-1".
        onboardingItems.indexOf(holder.item).let { index ->
            animationView.tag = "ONBOARDING_ITEM_PREFIX$index"
        }
    }
}
