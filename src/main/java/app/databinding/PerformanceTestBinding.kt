/*
 * Binds the performance test screen: the header and location texts, a GridLayout, and the clear
 * and share controls.
 */
package app.databinding

import android.view.View
import android.widget.GridLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import hu.jalbenex.core.R

/** The views of layout fragment_performance_test. */
class PerformanceTestBinding private constructor(
    private val root: View,
    val header: TextView,
    val location: TextView,
    val grid: GridLayout,
    val clear: View,
    val share: View,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        /**
         * Every field goes through findChildViewById and !!, so a missing id fails here with a
         * NullPointerException. root itself is never searched.
         */
        fun bind(root: View) = PerformanceTestBinding(
            root,
            ViewBindings.findChildViewById(root, R.id.header)!!,
            ViewBindings.findChildViewById(root, R.id.location)!!,
            ViewBindings.findChildViewById(root, R.id.grid)!!,
            ViewBindings.findChildViewById(root, R.id.performanceTestClear)!!,
            ViewBindings.findChildViewById(root, R.id.performanceTestShare)!!,
        )
    }
}
