/*
 * Draws a clockwise arc from the top whose sweep follows progress, a percentage from 0 to 100.
 * Stroke width, color and starting progress come from styled attributes. The arc's rectangle is
 * rebuilt on each size change.
 */
package hu.jalbenex.core.ui.common

import resources.AttrStyleables
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.ui.dpToPx

/**
 * Countdown circle progress view that holds a value in percentage [progress]
 */
class CoreCircleCountdownProgress(context: Context, attrs: AttributeSet?) :
    View(context, attrs) {
    private val paint = android.graphics.Paint()
    private var bounds: RectF? = null
    var progress = 100F
        set(value) {
            // Clamped and redrawn, e.g. 150 becomes 100 and -5 becomes 0.
            field = when {
                value > 100 -> 100F
                value < 0 -> 0F
                else -> value
            }
            invalidate()
        }
    /**
     * 1dp unless attribute 2 sets a width.
     */
    private var strokeWidth: Int = 1.dpToPx()

    init {
        paint.isAntiAlias = true
        paint.style = android.graphics.Paint.Style.STROKE

        context.obtainStyledAttributes(
            attrs,
            AttrStyleables.CoreCircleCountdownProgress,
            0,
            0
        ).apply {
            if (hasValue(2)) {
                strokeWidth = getDimensionPixelSize(2, 0)
            }

            paint.strokeWidth = strokeWidth.toFloat()
            paint.color = if (hasValue(0)) getColor(0, Color.BLACK) else Color.BLACK
            // Going through the setter clamps the styled value as well.
            progress = getFloat(1, 100F)
            recycle()
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        bounds?.let {
            // -90 degrees is the top; 3.6 degrees per percent turns 25 into a 90-degree sweep and
            // 100 into a full circle. Nothing is drawn until the first size change sets bounds.
            canvas.drawArc(it, -90F, progress * 3.6f, false, paint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The rectangle is inset by the stroke width so the stroke stays inside the view.
        bounds = RectF(
            strokeWidth.toFloat(),
            strokeWidth.toFloat(),
            (w - strokeWidth * 2).toFloat(),
            (h - strokeWidth * 2).toFloat()
        )
    }

}
