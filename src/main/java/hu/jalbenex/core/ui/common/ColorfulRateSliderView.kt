/*
 * A rate slider: a row of number views with a pointer dragged across it and two masks padded
 * around the pointer. onTouchEvent moves the pointer with the finger and tints it with the color
 * sampled from a gradient bitmap at that fraction of the row's width. On release it snaps to the
 * item under the finger with a short animation whose end action gets that item's index. Both masks
 * are re-padded after every handled event.
 */
package hu.jalbenex.core.ui.common

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.children
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import app.ui.setShadow
import app.ui2.RateSliderAnimationListener
import callbacks.RateSliderEndAction
import androidx.core.content.ContextCompat
import kotlin.math.floor

class ColorfulRateSliderView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * Decoded once; only its first row of pixels is read.
     */
    private val colorBitmap = ContextCompat.getDrawable(context, R.drawable.core_color_rate_slider)!!.toBitmap()

    private val numbers: LinearLayout
    private val pointer: View
    private val maskPositivePadded: View
    private val maskNegativePadded: View

    var finalValueSelectedListener: ((position: Int) -> Unit)? = null

    init {
        LayoutInflater
            .from(context)
            .inflate(R.layout.core_rate_slider, this, true)

        numbers = findViewById(R.id.numbers)
        pointer = findViewById(R.id.pointer)
        maskPositivePadded = findViewById(R.id.maskPositivePadded)
        maskNegativePadded = findViewById(R.id.maskNegativePadded)
        numbers.setShadow()
    }

    private fun setPointerBackgroundColorByPercentage(percentage: Float) {
        // The -1 keeps a fraction of 1 on the last column, e.g. a 101-pixel-wide bitmap at 0.5
        // samples column 50.
        val width = floor((colorBitmap.width - 1) * percentage).toInt()
        val pixel = colorBitmap.getPixel(width, 0)
        pointer.backgroundTintList = ColorStateList.valueOf(pixel)
    }

    fun updateMaskPadding() {
        maskPositivePadded.isVisible = true
        // E.g. pointer.x 120 with a start margin of 20 gives padding 100, leaving the positive
        // mask's content only over the pointer's span; the negative mask gets the same values
        // negated.
        val paddingStart = (pointer.x - maskPositivePadded.marginStart).toInt()
        val paddingEnd =
            (numbers.width - pointer.x - pointer.width - maskPositivePadded.marginEnd).toInt()
        maskPositivePadded.setPaddingRelative(paddingStart, 0, paddingEnd, 0)
        maskNegativePadded.setPaddingRelative(-paddingStart, 0, -paddingEnd, 0)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) {
            return false
        }

        val x = event.x
        val y = event.y
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Returning false for a press outside the row's vertical band declines the gesture, so
            // no later events of it arrive here.
            if (y < numbers.y || y > numbers.y + numbers.height) {
                return false
            }

            // Keep the parent from intercepting the touch stream
            this.parent?.requestDisallowInterceptTouchEvent(true)
        }
        val up = event.action == MotionEvent.ACTION_UP
        if (!up) {
            // Moves beyond the first or last item's center are consumed but ignored, keeping the
            // pointer between those centers; release skips this check so it still snaps.
            if (x < numbers.children.first().let { it.x + (it.width / 2) }) {
                return true
            }

            if (x > numbers.children.last().let { it.x + (it.width / 2) }) {
                return true
            }
        }

        val percentage = (x / numbers.width).coerceIn(0f, 100f)
        // E.g. 5 items with x at half the width gives floor(2.5) = 2; the coercion keeps x at or
        // past the width on the last item.
        val index = floor(numbers.childCount * percentage).toInt()
            .coerceIn(0, numbers.childCount - 1)
        pointer.isVisible = true

        if (up) {
            // calculate center in pixels
            val selectedItem = numbers[index]
            val centerOfSelectedPx = selectedItem.x + (selectedItem.width / 2)
            val positionInRange = centerOfSelectedPx / numbers.width
            setPointerBackgroundColorByPercentage(positionInRange)

            // The animation moves by the difference to the current position, so the pointer ends
            // centered on the item.
            val xDistanceToMove = centerOfSelectedPx - (pointer.width / 2)
            val finalAnimation = RateSliderEndAction(this, index)
            pointer.clearAnimation()
            pointer
                .animate()
                .translationXBy(xDistanceToMove - pointer.x)
                .setDuration(100L)
                .withEndAction(finalAnimation)
                .setUpdateListener(RateSliderAnimationListener(this))
        } else {
            setPointerBackgroundColorByPercentage(percentage)
            pointer.x = (x - (pointer.width / 2))
        }

        updateMaskPadding()
        return true
    }

}
