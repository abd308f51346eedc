/*
 * An icon view that loads an image by path with Glide in up to two passes and falls back to a
 * drawable resource when loading fails. loadIcon starts with a cache-only request. If that fails,
 * updateLoadingState plays the Lottie loading animation and loadImage retries over the network. If
 * that also fails, the animation is hidden and the fallback icon shown. A null path sets the
 * fallback at once, without any request.
 */
package hu.jalbenex.core.ui.common

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.LayoutIconLoadingBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import hu.jalbenex.core.R
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class IconWithLoadingAndFallbackView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding = LayoutIconLoadingBinding.bind(LayoutInflater.from(context).inflate(R.layout.layout_icon_loading, this, true))

    init {
        with(context.obtainStyledAttributes(attrs, R.styleable.IconTitleTextWithDisabledTitleLayout, 0, 0)) {
            // The loading animation comes from the loading_animation attribute, or
            // R.raw.lottie_animation when the attribute is absent.
            binding.loadingAnimation.setAnimation(getResourceId(R.styleable.IconTitleTextWithDisabledTitleLayout_loading_animation, R.raw.lottie_animation))
            recycle()
        }
    }

    private fun setupFallbackIcon(@DrawableRes fallbackIcon: Int?) {
        fallbackIcon?.let {
            binding.icon.visibility = View.VISIBLE
            binding.icon.setImageResource(it)
        }
    }

    /**
     * @param[iconPath] In the event that iconPath is null, fallbackIcon will be set.
     */
    fun loadIcon(iconPath: String?, fallbackIcon: Int?, placeholder: Int = 1000) {
        iconPath?.let { path ->
            loadImage(path, fallbackIcon, placeholder, true)
        } ?: run {
            setupFallbackIcon(fallbackIcon)
        }
    }

    fun loadImage(iconPath: String, fallbackIcon: Int?, placeholder: Int, showLoadingAndThenIcon: Boolean = false) {
        val activity = context as? Activity
        // Glide does not accept a load for a destroyed Activity, so the request is skipped; a
        // context that is not an Activity is not checked.
        if (activity != null && activity.isDestroyed) return

        Glide.with(context)
            .load(iconPath)
            .onlyRetrieveFromCache(showLoadingAndThenIcon)
            .set(HttpGlideUrlLoader.TIMEOUT, placeholder)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    val drawable = resource as Drawable?
                    if (!showLoadingAndThenIcon) {
                        layoutTransition = LayoutTransition().apply { setAnimateParentHierarchy(false) }
                        binding.loadingAnimation.cancelAnimation()
                        binding.loadingAnimation.visibility = View.GONE
                        binding.icon.setImageDrawable(drawable)
                    }
                    binding.icon.visibility = View.VISIBLE
                    // Returning true stops Glide from setting the resource on the target. On the
                    // cache pass this returns false, so Glide shows the drawable itself. On the
                    // network pass the listener has already hidden the animation and set the
                    // drawable, so it returns true.
                    return !showLoadingAndThenIcon
                }

                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    // The next step is posted to the view's queue, so it runs after this callback
                    // returns. Returning true keeps Glide's own failure handling for the target
                    // from running.
                    post {
                        updateLoadingState(showLoadingAndThenIcon, iconPath, fallbackIcon, placeholder)
                    }
                    return true
                }
            })
            .into(binding.icon)
    }

    fun updateLoadingState(loadingState: Boolean, iconPath: String, fallbackIcon: Int?, placeholder: Int) {
        // Example: a cache miss calls this with true, which plays the animation and starts the
        // network pass. A failed network pass calls it with false, which ends the chain at the
        // fallback icon.
        if (loadingState) {
            binding.loadingAnimation.visibility = View.VISIBLE
            binding.loadingAnimation.playAnimation()
            loadImage(iconPath, fallbackIcon, placeholder, false)
        } else {
            // The transition animates visibility changes in this layout without animating the
            // parent layouts.
            layoutTransition = LayoutTransition().apply { setAnimateParentHierarchy(false) }
            binding.loadingAnimation.cancelAnimation()
            binding.loadingAnimation.visibility = View.GONE
            setupFallbackIcon(fallbackIcon)
        }
    }
}
