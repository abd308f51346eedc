/*
 * Runs a Kotlin action 100 ms after an animation ends by wrapping it in RunnableCallback and
 * posting that through a Handler on the main looper.
 */
package app.storyviewer.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelayedActionAnimationListener extends AnimatorListenerAdapter {
    public final Function0<Unit> action;

    public DelayedActionAnimationListener(Function0<Unit> action) {
        this.action = action;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // A new Handler is created on each call. The delay starts at the end of the animation, not
        // at its start.
        new Handler(Looper.getMainLooper()).postDelayed(new RunnableCallback(this.action), 100L);
    }
}
