package app.ui2

import android.animation.ValueAnimator
import hu.jalbenex.core.ui.common.ColorfulRateSliderView

/**
 * Receives value animator updates and refreshes the slider.
 */
class RateSliderAnimationListener(
    val slider: ColorfulRateSliderView
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Runs on every animation frame; the animator's current value is not read here.
        slider.updateMaskPadding()
    }
}
