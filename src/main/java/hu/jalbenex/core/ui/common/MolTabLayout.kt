/*
 * A tab layout that builds each tab's custom view from a label layout, applying the text, colours
 * and content descriptions from TabData plus a shadow. setupTab is called once per tab, and it
 * also turns off clipping on the tab view and the tab strip.
 */
package hu.jalbenex.core.ui.common

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.setShadow
import app.ui2.TabData
import com.google.android.material.tabs.TabLayout
import hu.jalbenex.core.R

open class MolTabLayout(context: Context, attrs: AttributeSet?) : CoreTabLayout(context, attrs) {

    override val defaultTabItemLayout: Int
        get() = R.layout.layout_mol_tabs_item

    @SuppressLint("InflateParams")
    fun setupTab(tab: TabLayout.Tab, tabData: TabData, description: String?) {
        // The view is inflated without a parent, hence the lint suppression, so its layout params
        // are set by hand to fill the tab.
        val tabItemView = LayoutInflater.from(context).inflate(tabItemLayoutResource, null)

        tabItemView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        tabData.contentDescription?.let { desc ->
            tabItemView.contentDescription = desc
        }

        val labelView = tabItemView.findViewById<TextView>(R.id.label_text)
        labelView.text = tabData.label
        // textColor and backgroundColor hold colour resource ids, which are resolved against this
        // context.
        labelView.setTextColor(ContextCompat.getColor(context, tabData.textColor))

        tabData.backgroundColor?.let { bg ->
            labelView.backgroundTintList = ColorStateList.valueOf(context.getColor(bg))
        }

        labelView.setShadow()

        tab.customView = tabItemView
        tab.view.clipToPadding = false
        tab.view.clipChildren = false
        // The description argument goes on the tab view. tabData.contentDescription goes only on
        // the custom view, and only when it is non-null.
        tab.view.contentDescription = description

        // Child 0 of a Material TabLayout is the LinearLayout strip that holds the tab views. With
        // clipping off there, its children can draw outside their bounds.
        with(getChildAt(0) as LinearLayout) {
            clipToPadding = false
        }

        with(getChildAt(0) as LinearLayout) {
            clipChildren = false
        }
    }
}
