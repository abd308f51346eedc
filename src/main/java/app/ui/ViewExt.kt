/*
 * View helpers: an outline-based shadow, dp-to-pixel conversion, a view's bounds in window
 * coordinates, and default settings for a tappable ConstraintLayout row.
 */
package app.ui

import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.util.TypedValue
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.annotation.ColorRes
import hu.jalbenex.core.R
import outline.OutlineBuilder

fun View.setShadow(@ColorRes color: Int = R.color.shadow, shapeFloatWrap: (OutlineBuilder.() -> Unit)? = null) {
    val outlineProviderApplied = OutlineBuilder(context)
    // The optional builder block configures the outline before it is assigned as the provider.
    shapeFloatWrap?.let {
        outlineProviderApplied.it()
    }

    this.outlineProvider = outlineProviderApplied

    // The shadow colour setters exist only from API 28; older devices keep the default shadow
    // colour.
    if (Build.VERSION.SDK_INT >= 28) {
        val realColor = context.getColor(color)
        this.outlineAmbientShadowColor = realColor
        this.outlineSpotShadowColor = realColor
    }
}

fun Int.dpToPx(): Int {
    // Uses system density rather than a context's, and truncates: 5dp at density 2.625 gives
    // 13.125, which becomes 13.
    return (this * Resources.getSystem().displayMetrics.density).toInt()
}

fun View.getRectInWindow(): Rect {
    val viewLocation = IntArray(2)
    // Coordinates are relative to the window, not the screen; right and bottom are left plus width
    // and top plus height.
    this.getLocationInWindow(viewLocation)
    return Rect(
        viewLocation[0], viewLocation[1],
        viewLocation[0] + this.width,
        viewLocation[1] + this.height
    )
}

/** A tappable list row's defaults: it takes taps and shows the theme's pressed feedback. */
fun ConstraintLayout.setupDefaults() {
    isClickable = true
    isFocusable = true
    // Resolving with resolveRefs true makes resourceId refer to the drawable itself.
    val pressed = TypedValue().also { context.theme.resolveAttribute(android.R.attr.selectableItemBackground, it, true) }
    setBackgroundResource(pressed.resourceId)
}
