/*
 * Swaps the typeface of a tab's title view as tabs are selected, reselected or unselected. Each
 * typeface is read from a theme attribute in the tab's own context, so the fonts follow the
 * current theme.
 */
package app.ui2

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import androidx.core.content.res.ResourcesCompat
import app.auth.ThemeAttributes

/**
 * Applies theme-based typefaces for selected/unselected tab labels.
 */
class TabTypefaceListener : TabLayout.OnTabSelectedListener {

    /**
     * An unselected tab gets the unselected typeface; a selected or reselected tab the selected one.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
        // Tabs with no custom view, or whose custom view has no tab_title TextView, are left
        // unchanged.
        val customView = tab.customView ?: return
        val tabTitle = customView.findViewById<TextView>(R.id.tab_title) ?: return
        // The theme attribute is first resolved to a font resource id, and that font is then
        // loaded through ResourcesCompat.
        tabTitle.typeface = ResourcesCompat.getFont(
            tab.view.context,
            ThemeAttributes.resolveAttributeResourceId(tab.view.context, R.attr.tabUnselectedTypeface)
        )
    }

    /**
     * Applies the same selected typeface as onTabSelected, so a reselected tab keeps its selected
     * look.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {
        val customView = tab.customView ?: return
        val tabTitle = customView.findViewById<TextView>(R.id.tab_title) ?: return
        tabTitle.typeface = ResourcesCompat.getFont(
            tab.view.context,
            ThemeAttributes.resolveAttributeResourceId(tab.view.context, R.attr.tabSelectedTypeface)
        )
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        val customView = tab.customView ?: return
        val tabTitle = customView.findViewById<TextView>(R.id.tab_title) ?: return
        tabTitle.typeface = ResourcesCompat.getFont(
            tab.view.context,
            ThemeAttributes.resolveAttributeResourceId(tab.view.context, R.attr.tabSelectedTypeface)
        )
    }
}
