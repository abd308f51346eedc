/*
 * Cuts a shape out of the layout's drawing, using a path parsed from a styled attribute. On each
 * size change the path is scaled in place to the view's height and, for alignment 1, shifted to
 * the right edge. onDraw then excludes it from the canvas.
 */
package hu.jalbenex.core.ui.common

import resources.AttrStyleables
import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.PathParser

class ClippableConstraintLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    var clipPath: Path? = null

    // 1 aligns the clip path to the right edge
    var alignment: Int = 1

    init {
        val ta = context.obtainStyledAttributes(attrs, AttrStyleables.ClippableConstraintLayout, 0, 0)
        ta.getString(1)?.let { clipPath = PathParser.createPathFromPathData(it) }
        alignment = ta.getInt(0, 1)
        ta.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // Clipping before super.onDraw keeps the layout's own drawing out of the path.
        clipPath?.let { canvas.clipOutPath(it) }
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val width = width
        val height = height
        clipPath?.let {
            val bounds = RectF()
            it.computeBounds(bounds, true)
            // Scaling by height over the path's bottom makes the bottom reach the view's bottom,
            // e.g. bottom 24 at height 96 gives scale 4.
            val scale = height / bounds.bottom
            val matrix = Matrix().apply { setScale(scale, scale) }
            it.transform(matrix)

            if (alignment == 1) {
                it.computeBounds(bounds, true)
                // E.g. width 300 and right bound 120 shift the path by 180.
                val offsetX = width - bounds.right
                it.offset(offsetX, 0f)
            }
        }
        // ViewGroups skip onDraw by default, so without this the clip would never run.
        setWillNotDraw(false)
    }

}
