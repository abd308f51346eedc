/*
 * Once an animation ends, it waits 100 ms and then runs the given page callback on the main
 * thread, wrapped in HideOverlayTask.
 */
package app.storyviewer.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.os.Looper;

import com.calbedex.android_sdk.ui.slider.StoryPageFragment$onViewCreated$4$2$b;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PageAnimationEndPoster extends AnimatorListenerAdapter {
    public final Function0<Unit> callback;
    /**
     * The field is typed Function0, but only this concrete callback type can be passed in, which
     * makes the later downcast hold.
     */
    public PageAnimationEndPoster(StoryPageFragment$onViewCreated$4$2$b callback) {
        this.callback = callback;
    }
    @Override
    public final void onAnimationEnd(Animator animator) {
        // The cast back is needed because HideOverlayTask takes the concrete callback type, not
        // Function0.
        new Handler(Looper.getMainLooper()).postDelayed(new HideOverlayTask((StoryPageFragment$onViewCreated$4$2$b) this.callback), 100L);
    }
}
