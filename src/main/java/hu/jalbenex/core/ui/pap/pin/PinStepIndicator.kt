/*
 * Draws a row of filled and empty dots from the total and the current step, redrawn on every
 * setter call.
 */
package hu.jalbenex.core.ui.pap.pin

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** How many digits of the PIN are typed, one dot a digit. */
class PinStepIndicator(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private var total = 0
    private var current = 0

    fun setTotalSteps(steps: Int) {
        total = steps
        show()
    }

    fun setCurrentStep(step: Int) {
        current = step
        show()
    }

    private fun show() {
        // Filled dots are capped at total and empty dots floored at zero. With total 4, current 2
        // gives ●●○○ and current 6 gives ●●●●.
        text = "●".repeat(current.coerceAtMost(total)) + "○".repeat((total - current).coerceAtLeast(0))
    }
}
