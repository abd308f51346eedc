/*
 * Cycles the loading text of a RegistrationLoadingView. Each animation start shows the next text,
 * and each end posts a task that restarts the stored animation.
 */
package app.ui2

import android.view.animation.Animation
import hu.jalbenex.core.ui.common.RegistrationLoadingView

class RegistrationAnimationListener(
    val view: RegistrationLoadingView,
    val animation: Animation
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
        RegistrationLoadingView.loadingTextOf(view).text = RegistrationLoadingView.nextTextOf(view)
    }

    override fun onAnimationEnd(animation: Animation?) {
        // Posting to the text view queues the restart rather than starting it inside the end
        // callback.
        RegistrationLoadingView.loadingTextOf(view).post(AnimationStartTask(view, this.animation, 0))
    }

    override fun onAnimationRepeat(animation: Animation?) {
        // No action needed for repeat callbacks.
    }
}
