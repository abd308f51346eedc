/*
 * Nested-scroll hook that stops the Android parent view from intercepting touches while a Compose
 * child is dragged, without consuming any scroll itself.
 */
package app.ui.compose

import android.view.ViewParent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

class DisallowInterceptConnection(val parent: ViewParent) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Any pre-scroll that is not a nonzero drag, such as a fling, lets the parent intercept
        // again.
        val disallow = available != Offset.Zero && source == NestedScrollSource.Drag
        parent.requestDisallowInterceptTouchEvent(disallow)
        return Offset.Zero
    }
}
