/*
 * Routes every gesture event from a GestureOverlayView to the static StoryViewer.W together with
 * the viewer it was built with. Start, progress, end and cancel are all forwarded the same way, so
 * W receives the whole event stream.
 */
package app.storyviewer.callbacks;

import android.gesture.GestureOverlayView;
import android.view.MotionEvent;

import com.calbedex.android_sdk.ui.slider.StoryViewer;

public final class GestureForwarder implements GestureOverlayView.OnGestureListener {
    /**
     * This is the viewer passed as the first argument on each forwarded call.
     */
    public final StoryViewer viewer;

    public GestureForwarder(StoryViewer storyViewer) {
        this.viewer = storyViewer;
    }

    @Override // android.gesture.GestureOverlayView.OnGestureListener
    public final void onGesture(GestureOverlayView gestureOverlayView, MotionEvent motionEvent) {
        // Gesture progress events are forwarded unchanged.
        StoryViewer.W(this.viewer, motionEvent);
    }

    @Override // android.gesture.GestureOverlayView.OnGestureListener
    public final void onGestureCancelled(GestureOverlayView gestureOverlayView, MotionEvent motionEvent) {
        // A cancelled gesture is forwarded like any other event, so W gets the event even when the
        // gesture is aborted.
        StoryViewer.W(this.viewer, motionEvent);
    }

    @Override // android.gesture.GestureOverlayView.OnGestureListener
    public final void onGestureEnded(GestureOverlayView gestureOverlayView, MotionEvent motionEvent) {
        // The end of a gesture is forwarded the same way.
        StoryViewer.W(this.viewer, motionEvent);
    }

    @Override // android.gesture.GestureOverlayView.OnGestureListener
    public final void onGestureStarted(GestureOverlayView gestureOverlayView, MotionEvent motionEvent) {
        // The first event of a gesture is forwarded here.
        StoryViewer.W(this.viewer, motionEvent);
    }
}
