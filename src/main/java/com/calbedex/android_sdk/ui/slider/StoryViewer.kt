package com.calbedex.android_sdk.ui.slider

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.gesture.GestureOverlayView
import android.graphics.Color
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.storyviewer.callbacks.GestureForwarder
import com.calbedex.android_sdk.ui.view.StorifymeWebView
import hu.jalbenex.core.R

/**
 * One story page: its web page, a dark overlay until the page has loaded, the story's name, and a
 * gesture layer on top whose taps move through the stories: the left third back, the rest on.
 */
@SuppressLint("ViewConstructor")
class StoryViewer(context: Context) : FrameLayout(context) {

    val webView = StorifymeWebView(context)
    val title = TextView(context).apply {
        id = R.id.storyViewerTitle
        setTextColor(Color.WHITE)
        setPadding(32, 32, 32, 32)
    }
    private val overlay = View(context).apply { setBackgroundColor(Color.BLACK) }

    init {
        setBackgroundColor(Color.BLACK)
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(overlay, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(title, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP))
        addView(GestureOverlayView(context).apply {
            id = R.id.storyViewerGestures
            isGestureVisible = false
            addOnGestureListener(GestureForwarder(this@StoryViewer))
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Fades the overlay out; [onEnd] hears when the fade has ended. */
    fun fadeOverlay(onEnd: Animator.AnimatorListener) {
        overlay.animate().alpha(0f).setListener(onEnd)
    }

    fun hideOverlay() {
        overlay.visibility = View.GONE
    }

    private fun onTouch(event: MotionEvent) {
        if (event.actionMasked != MotionEvent.ACTION_UP) return
        val host = context as? CalbedexMeHandlerActivity ?: return
        if (event.x < width / 3f) host.previous() else host.next()
    }

    companion object {
        /** A touch of the gesture layer, in any phase; only the lift of a tap moves. */
        @JvmStatic
        fun W(viewer: StoryViewer, event: MotionEvent) = viewer.onTouch(event)
    }
}
