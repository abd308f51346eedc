/*
 * Runnable that compares the summed tab widths with the TabLayout width minus two 12dp margins. If
 * the tabs are narrower, it scales every tab up in proportion to fill that space. In both cases it
 * sets the edge margins and requests a new layout.
 */
package app.ui

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import com.google.android.material.tabs.TabLayout

class TabWidthAdjuster(private val tabs: TabLayout, private val tabStrip: ViewGroup): Runnable {

    override fun run() {
        // Example: tabs.width 1000 with 36px margins leaves 928; if the tabs sum to 600, widenTabs
        // runs.
        if (space() < tabLayoutWidth()) {
            widenTabs()
            tabStrip.setEdgeMargins(marginWidth())
        } else {
            tabStrip.setEdgeMargins(marginWidth())
        }
        tabs.requestLayout()
    }

    private fun tabLayoutWidth(): Int {
        return tabs.width - (2 * marginWidth())
    }

    private fun space(): Int {
        return getSummedViewWidth(tabStrip)
    }

    private fun widenTabs() {
        val spaceAvailable = tabLayoutWidth()
        val spaceUsed = getSummedViewWidth(tabStrip)

        tabStrip.children.forEach {
            val layoutParams = it.layoutParams as LinearLayout.LayoutParams
            // Continuing the example, a 200px tab becomes 200/600*928, about 309. Float division
            // keeps the ratio from truncating to 0, and toInt may leave the total a few pixels
            // short.
            layoutParams.width = ((it.width.toFloat() / spaceUsed) * spaceAvailable).toInt()
            it.layoutParams = layoutParams
        }
    }

    private fun getSummedViewWidth(group: ViewGroup): Int {
        return group.children.map(WidthGetter()).sum()
    }

    private fun marginWidth(): Int {
        // 12dp goes through system density, so it is 36px at density 3.
        return 12.dpToPx()
    }
}
