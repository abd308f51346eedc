/*
 * A loading overlay on a dark background that plays a Lottie animation and restarts a text
 * animation each time the Lottie animation starts or repeats. startLoading and stopLoading drive
 * the animations. The companion functions give static access to the text view and to the rotating
 * messages from a string array.
 */
package hu.jalbenex.core.ui.common

import android.animation.Animator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import hu.jalbenex.core.R

class RegistrationLoadingView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * Child views are looked up lazily, so they are found only after init has inflated the layout
     * into this view.
     */
    private val loadingAnimation by lazy { findViewById<LottieAnimationView>(R.id.loadingAnimation) }
    private val loadingText by lazy { findViewById<TextView>(R.id.loadingText) }
    private val loadingTextAnimation by lazy { AnimationUtils.loadAnimation(context, R.anim.loading_text) }
    private val texts: List<String> by lazy {
        resources.getStringArray(R.array.registration_loading_texts).toList()
    }
    private var textIndex = 0
    /**
     * Returns the message at textIndex and advances the index modulo the list size. With three
     * texts, the calls return items 0, 1, 2, 0 and so on. The array must hold at least one string,
     * since texts[0] is read on the first call.
     */
    private fun nextText() = texts[textIndex].also { textIndex = ++textIndex % texts.size }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_loading, this, true)
        background = ColorDrawable(ContextCompat.getColor(context, R.color.darkslate))

        // Because the overlay is clickable and focusable, it takes touches and focus itself, so
        // the views beneath it do not get them.
        isClickable = true
        isFocusable = true
    }

    fun startLoading() {
        // Each call adds a listener, and stopLoading removes it again.
        loadingAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                loadingText.startAnimation(loadingTextAnimation)
            }

            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {
                loadingText.startAnimation(loadingTextAnimation)
            }
        })
        loadingAnimation.playAnimation()
    }

    fun stopLoading() {
        loadingAnimation.cancelAnimation()
        // This removes every animator listener on the view, not only the ones that startLoading
        // added.
        loadingAnimation.removeAllAnimatorListeners()
        loadingText.clearAnimation()
    }

    companion object {
        @JvmStatic
        fun loadingTextOf(view: RegistrationLoadingView): TextView = view.loadingText

        @JvmStatic
        fun nextTextOf(view: RegistrationLoadingView): String = view.nextText()
    }
}
