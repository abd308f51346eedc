/*
 * Binds the maintenance screen, whose only reached view is its full-screen loading cover, wrapped
 * as a binding of its own.
 */
package hu.jalbenex.core.databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import hu.jalbenex.core.R

/** The views of layout fragment_maintenance; fullScreenLoadingView is its included loading view. */
class FragmentMaintenanceBinding private constructor(private val root: View, val fullScreenLoadingView: ViewBinding) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun bind(root: View): FragmentMaintenanceBinding {
            // Looked up once, so the wrapper below always returns this view.
            val loading = root.findViewById<View>(R.id.fullScreenLoadingView)
            // The lambda becomes the wrapper's getRoot.
            return FragmentMaintenanceBinding(root, ViewBinding { loading })
        }
    }
}
