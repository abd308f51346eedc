/*
 * Runs a Kotlin action on the main thread 100 ms after an animation ends, wrapped in
 * RunnableAction and posted through a new main-looper Handler.
 */
package app.storyviewer.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionAnimationListener extends AnimatorListenerAdapter {
    public final Function0<Unit> action;

    public ActionAnimationListener(Function0<Unit> action) {
        this.action = action;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // Posting to the main looper keeps the action on the UI thread even if the animation ends
        // elsewhere.
        new Handler(Looper.getMainLooper()).postDelayed(new RunnableAction(this.action), 100L);
    }
}
