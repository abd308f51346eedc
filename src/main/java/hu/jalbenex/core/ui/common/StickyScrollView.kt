package hu.jalbenex.core.ui.common

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import app.ui2.StickyScrollRedrawer

/**
 * A scroll view whose content children tagged "sticky" stay drawn at its top once they scroll
 * past it; the last one passed is the [stickyView]. While it is attached, [StickyScrollRedrawer]
 * redraws it each frame, so the pinned copy follows its child.
 */
class StickyScrollView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs) {

    var stickyView: View? = null
        private set

    private val redrawer = StickyScrollRedrawer(this)

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        val content = getChildAt(0) as? ViewGroup
        stickyView = content?.children?.lastOrNull { it.tag == STICKY_TAG && it.top <= t }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        stickyView?.let {
            val saved = canvas.save()
            canvas.translate(0f, scrollY.toFloat())
            it.draw(canvas)
            canvas.restoreToCount(saved)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        post(redrawer)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(redrawer)
        super.onDetachedFromWindow()
    }

    companion object {
        const val STICKY_TAG = "sticky"
    }
}
