/*
 * Layout listener that treats the soft keyboard as open when much of the root view lies below the
 * visible window frame. The shared BooleanRef remembers the last state, so onChange fires only
 * when the state changes, and the callback is posted rather than called directly.
 */
package app.ui

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import kotlin.jvm.internal.Ref

class KeyboardVisibilityListener(
    private val view: View,
    private val keyboardOpen: Ref.BooleanRef,
    private val onChange: (Boolean) -> Unit
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val rect = Rect()
        view.getWindowVisibleDisplayFrame(rect)
        val rootHeight = view.rootView.height
        // Despite its name, this is the height hidden below the visible frame. With root 2000 and
        // rect.bottom 1200 it is 800, which is above the threshold of 300, so the keyboard counts
        // as open.
        val visibleHeight = rootHeight - rect.bottom
        // The keyboard counts as open once it covers more than 15% of the root view
        val threshold = rootHeight * 0.15
        when {
            visibleHeight > threshold && !keyboardOpen.element -> {
                keyboardOpen.element = true
                // Posting queues the callback to run later, outside this layout pass.
                view.post(KeyboardOpened(onChange))
            }
            visibleHeight <= threshold && keyboardOpen.element -> {
                keyboardOpen.element = false
                view.post(KeyboardClosed(onChange))
            }
        }
    }
}
