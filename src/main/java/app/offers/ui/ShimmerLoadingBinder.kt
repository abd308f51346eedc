/*
 * Lays out and starts a loading placeholder row whose item must be a ShimmerLoadingView. If the
 * row is in a staggered grid, it spans every column. The Lottie view's aspect ratio is read from a
 * string resource named by the item, and then the item's animation is set and played.
 */
package app.offers.ui

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ui.adapter.AdapterDelegateScope
import app.ui.playLottieAnimation
import com.airbnb.lottie.LottieAnimationView
import hu.jalbenex.core.domain.model.ShimmerLoadingView

class ShimmerLoadingBinder(
    private val holder: AdapterDelegateScope,
    private val itemContainer: ConstraintLayout,
    private val lottieView: LottieAnimationView,
) : ((List<Any>) -> Unit) {
    override fun invoke(p1: List<Any>) {
        (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
        val constraintSet = ConstraintSet()

        // Cloning copies the container's current constraints, so only the ratio changes when the
        // set is applied back.
        constraintSet.clone(itemContainer)

        val lottieViewId = R.id.postListingShimmerLottieView

        // The dimension ratio must be a ratio string, so the resource text is used exactly as
        // stored.
        constraintSet.getConstraint(lottieViewId).layout.dimensionRatio =
            holder.context.getString((holder.item as ShimmerLoadingView).lottieAnimationRatio)

        constraintSet.applyTo(itemContainer)

        lottieView.setAnimation((holder.item as ShimmerLoadingView).lottieRes)
        lottieView.playLottieAnimation()
    }
}
