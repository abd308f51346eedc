/*
 * Binds the icon-with-loading layout: a static ImageView and a Lottie animation view.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import hu.jalbenex.core.R

/** The views of layout layout_icon_loading. */
class LayoutIconLoadingBinding private constructor(
    private val root: View,
    val icon: ImageView,
    val loadingAnimation: LottieAnimationView,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        /**
         * findChildViewById searches only below root, not root itself. The !! throws
         * NullPointerException here at bind time if either id is missing.
         */
        fun bind(root: View) = LayoutIconLoadingBinding(
            root,
            ViewBindings.findChildViewById(root, R.id.icon)!!,
            ViewBindings.findChildViewById(root, R.id.loadingAnimation)!!,
        )
    }
}
