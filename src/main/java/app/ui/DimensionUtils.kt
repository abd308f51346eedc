/*
 * Converts a dp value to pixels using the display density, for example 8dp at density 2.0 gives
 * 16f.
 */
package app.ui

import android.content.res.Resources
import android.util.TypedValue

object DimensionUtils {
    fun dpToPx(resources: Resources, dp: Float) = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        resources.displayMetrics
    )
}
