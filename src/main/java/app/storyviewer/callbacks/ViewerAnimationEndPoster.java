/*
 * Runs the given page callback 100 ms after an animation ends, wrapped in ViewerAnimationRunnable
 * and posted to a Handler on the main looper.
 */
package app.storyviewer.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.os.Looper;

import com.calbedex.android_sdk.ui.slider.StoryPageFragment$onViewCreated$4$2$b;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewerAnimationEndPoster extends AnimatorListenerAdapter {
    /**
     * The field is declared as Function0, but the constructor only accepts the concrete callback
     * type.
     */
    public final Function0<Unit> callback;

    public ViewerAnimationEndPoster(StoryPageFragment$onViewCreated$4$2$b callback) {
        this.callback = callback;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // The downcast restores the concrete type ViewerAnimationRunnable needs, and it holds
        // because the constructor only takes that type.
        new Handler(Looper.getMainLooper()).postDelayed(new ViewerAnimationRunnable((StoryPageFragment$onViewCreated$4$2$b) this.callback), 100L);
    }
}
