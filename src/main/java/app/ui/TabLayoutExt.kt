/*
 * Helpers that add start and end margins to the first and last child of a row, and that schedule
 * TabWidthAdjuster on a TabLayout.
 */
package app.ui

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import com.google.android.material.tabs.TabLayout

fun ViewGroup.setEdgeMargins(margin: Int) {
    // first() and last() throw when there are no children, and each child needs LinearLayout
    // params; with one child, that child gets both margins.
    children.first().apply {
        layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
            marginStart = margin
        }
    }

    children.last().apply {
        layoutParams = (layoutParams as LinearLayout.LayoutParams).apply {
            marginEnd = margin
        }
    }
}

fun TabLayout.postTabAdjust() {
    // Takes the TabLayout's first child to be the strip that holds the tab views.
    val tabStrip = children.first() as ViewGroup
    // Posted so that the adjuster runs after the tabs have been measured.
    this.post(TabWidthAdjuster(this, tabStrip))
}
