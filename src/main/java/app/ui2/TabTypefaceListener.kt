package app.ui2

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import font.FontLoader
import app.auth.ThemeAttributes

/**
 * Applies theme-based typefaces for selected/unselected tab labels.
 */
class TabTypefaceListener : TabLayout.d_2 {

    /**
     * a and b both apply the unselected typeface; only c applies the selected one.
     */
    override fun a(tab: TabLayout.f_2) {
        // Tabs without a custom view, or without the title view, are left unchanged.
        val customView = tab.e ?: return
        val tabTitle = customView.findViewById<TextView>(R.id.sml_tab_title) ?: return
        // The typeface is resolved from the theme attribute on every call.
        tabTitle.typeface = FontLoader.loadFont(
            tab.h.getContext(),
            ThemeAttributes.resolveAttributeResourceId(tab.h.getContext(), R.attr.tabUnselectedTypeface)
        )
    }

    override fun b(tab: TabLayout.f_2) {
        val customView = tab.e ?: return
        val tabTitle = customView.findViewById<TextView>(R.id.sml_tab_title) ?: return
        tabTitle.typeface = FontLoader.loadFont(
            tab.h.getContext(),
            ThemeAttributes.resolveAttributeResourceId(tab.h.getContext(), R.attr.tabUnselectedTypeface)
        )
    }

    override fun c(tab: TabLayout.f_2) {
        val customView = tab.e ?: return
        val tabTitle = customView.findViewById<TextView>(R.id.sml_tab_title) ?: return
        tabTitle.typeface = FontLoader.loadFont(
            tab.h.getContext(),
            ThemeAttributes.resolveAttributeResourceId(tab.h.getContext(), R.attr.tabSelectedTypeface)
        )
    }
}
