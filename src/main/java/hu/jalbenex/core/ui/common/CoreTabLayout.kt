/*
 * A TabLayout whose tabs use a custom view inflated from a configurable layout. The layout comes
 * from a styled attribute and falls back to defaultTabItemLayout. configureTab builds each tab's
 * view, using the label looked up by name as its text. A TabTypefaceListener is added as a tab
 * selection listener.
 */
package hu.jalbenex.core.ui.common

import app.auth.StringResources
import app.ui2.TabTypefaceListener

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.core.content.withStyledAttributes

import com.google.android.material.tabs.TabLayout

open class CoreTabLayout(context: Context, attrs: AttributeSet?) : TabLayout(context, attrs) {

    /**
     * This is read inside init, so an override must be a plain getter that does not depend on
     * subclass fields, which are not yet set during construction.
     */
    @get:LayoutRes
    open val defaultTabItemLayout: Int
        get() = R.layout.view_core_tab


    @LayoutRes
    var tabItemLayoutResource = 0

    init {
        context.withStyledAttributes(attrs, R.styleable.CoreTabLayout) {
            tabItemLayoutResource = getResourceId(0, defaultTabItemLayout)
        }
        addOnTabSelectedListener(TabTypefaceListener())
    }

    @SuppressLint("InflateParams")
    fun TabLayout.Tab.configureTab(label: String) {
        // Inflated with no parent, hence the lint suppression and the explicit MATCH_PARENT params
        // that the layout's root would otherwise lack.
        val tabView = LayoutInflater.from(context).inflate(tabItemLayoutResource, null).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        tabView.findViewById<TextView>(R.id.tab_title).apply {
            text = StringResources.getStringByName(this@CoreTabLayout.context, label, false)
            setBackgroundResource(R.drawable.bg_tab_view_default)
        }
        // The layout must contain tab_title and tab_marker, while tab_subtitle is optional and
        // gets the same text as the title.
        tabView.findViewById<TextView>(R.id.tab_subtitle)?.apply {
            text = StringResources.getStringByName(this@CoreTabLayout.context, label, false)
        }
        tabView.findViewById<View>(R.id.tab_marker).apply {
            setBackgroundResource(R.drawable.bg_tab_indicator)
        }
        this.customView = tabView
        this.view.contentDescription = null

    }
}
