/*
 * Shows the tier gauge as a single Rive animation view loaded from the "tierometer" resource.
 */
package hu.jalbenex.core.ui.common

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.rive.runtime.kotlin.RiveAnimationView

/** The tier gauge: the "tierometer" Rive animation. */
class RiveTierometer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    init {
        // Added without layout params, so the frame's default match-parent params apply.
        addView(RiveAnimationView(RiveAnimationView.Builder(context).setResource("tierometer")))
    }
}
