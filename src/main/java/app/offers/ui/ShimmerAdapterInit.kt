/*
 * Finds the item container and the shimmer Lottie view. It registers a ShimmerLoadingBinder with
 * them so that each bind can resize the placeholder and start its animation.
 */
package app.offers.ui

import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.adapter.AdapterDelegateScope
import com.airbnb.lottie.LottieAnimationView

class ShimmerAdapterInit : ((AdapterDelegateScope) -> Unit) {
    override fun invoke(p1: AdapterDelegateScope) {
        val itemContainer = p1.findViewById<ConstraintLayout>(R.id.itemContainer)
        val lottieView = p1.findViewById<LottieAnimationView>(R.id.postListingShimmerLottieView)
        p1.bind(
            ShimmerLoadingBinder(
                p1,
                itemContainer,
                lottieView,
            ),
        )
    }
}
