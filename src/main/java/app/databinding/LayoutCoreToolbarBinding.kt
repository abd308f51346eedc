/*
 * Binds the shared toolbar: an icon on the left, the title, and on the right both a text and an
 * icon.
 */
package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import hu.jalbenex.core.R

/** The views of layout layout_core_toolbar. */
class LayoutCoreToolbarBinding private constructor(
    private val root: View,
    val leftToolbarIcon: ImageView,
    val titleText: TextView,
    val rightToolbarText: TextView,
    val rightToolbarIcon: ImageView,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        /**
         * Both right-side views are bound, and bind sets the visibility of neither.
         */
        fun bind(root: View) = LayoutCoreToolbarBinding(
            root,
            root.findViewById(R.id.leftToolbarIcon),
            root.findViewById(R.id.titleText),
            root.findViewById(R.id.rightToolbarText),
            root.findViewById(R.id.rightToolbarIcon),
        )
    }
}
