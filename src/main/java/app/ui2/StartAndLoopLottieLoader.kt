/*
 * Loads a start and a loop Lottie composition and waits until at least minIntroMs have passed
 * since loading began. It then posts a StartAndLoopRunnable holding both compositions to the view.
 * LoopAnimationListener, when its animation ends, detaches itself, switches the view to the loop
 * composition and plays it with no end.
 */
package app.ui2

import android.animation.Animator
import hu.jalbenex.core.ui.common.StartAndLoopLottieView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory

class StartAndLoopLottieLoader {

    /**
     * As a CoroutineScope extension it needs a scope receiver, and both loads run as async
     * children of that scope.
     */
    suspend fun CoroutineScope.loadAndLoop(
        minIntroMs: Long,
        lottieView: StartAndLoopLottieView,
        startAnimationRes: Int,
        loopAnimationRes: Int,
    ) {
        val startTime = System.currentTimeMillis()

        val startCompose = async {
            // fromRawResSync blocks, so the two loads overlap only on a dispatcher with more than
            // one thread. A failed parse leaves value null, and the !! throws.
            LottieCompositionFactory.fromRawResSync(lottieView.context, startAnimationRes).value!!
        }
        val loopCompose = async {
            LottieCompositionFactory.fromRawResSync(lottieView.context, loopAnimationRes).value!!
        }
        val startComposition = startCompose.await()
        val loopComposition = loopCompose.await()

        // Waits out the rest of the minimum intro time before starting playback
        val actualTime = System.currentTimeMillis() - startTime
        val remainingTime = minIntroMs - actualTime
        // If loading took 700 ms with minIntroMs at 500, remainingTime is -200, and delay returns
        // at once for values that are not positive.
        delay(remainingTime)

        // post queues the runnable on the view's UI thread.
        lottieView.post(StartAndLoopRunnable(lottieView, startComposition, loopComposition))
    }

    class LoopAnimationListener(
        private val view: StartAndLoopLottieView,
        private val loopComposition: LottieComposition
    ) : Animator.AnimatorListener {

        override fun onAnimationStart(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            // It removes itself first, so the switch happens once and later end events do not
            // restart it.
            view.removeAnimatorListener(this)

            view.setComposition(loopComposition)
            // -1 is the infinite repeat count.
            view.repeatCount = -1
            view.playAnimation()
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }
}
