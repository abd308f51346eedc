/*
 * Invalidates the sticky scroll view while it has a sticky view, and reposts itself every 16 ms
 * with no stopping condition.
 */
package app.ui2

import hu.jalbenex.core.ui.common.StickyScrollView

class StickyScrollRedrawer(private val view: StickyScrollView) : Runnable {
    override fun run() {
        view.stickyView?.let { view.invalidate() }
        view.postDelayed(this, 16)
    }
}
