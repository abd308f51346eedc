/*
 * Declares the callbacks a story uses to ask about swiping and lock state and to report
 * navigation, progress, touches and timeout.
 */
package app.storyviewer.callbacks;

import android.view.MotionEvent;

public interface StoryControlListener {
    boolean canSwipe(int direction);
    boolean isLocked();
    void onNext();
    void onPrevious();
    /**
     * Progress comes as a current position and a duration, both as long values.
     */
    void onProgressUpdate(long current, long duration);
    void onStart();
    void onStoryTouch(MotionEvent event);
    void onTimeout();
}
