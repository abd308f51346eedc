package app.widget

import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

/** A screen's toolbar as its activity's action bar, showing the title view inflated from a layout. */
class ToolbarHelper private constructor(val toolbar: Toolbar, val titleView: View) {

    companion object {
        @JvmStatic
        fun create(toolbar: Toolbar, @LayoutRes titleLayout: Int, activity: AppCompatActivity): ToolbarHelper {
            activity.setSupportActionBar(toolbar)
            activity.supportActionBar?.setDisplayShowTitleEnabled(false)
            val titleView = LayoutInflater.from(activity).inflate(titleLayout, toolbar, false)
            toolbar.addView(titleView)
            return ToolbarHelper(toolbar, titleView)
        }
    }
}
