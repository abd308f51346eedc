/*
 * Holds the check-location layout's views, looked up by id once when bind is called on an inflated
 * root.
 */
package databinding

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.common.CoreToast

/** The views of layout check_location. */
class CheckLocationBinding private constructor(
    private val root: View,
    val status: TextView,
    val stations: RecyclerView,
    val retry: View,
    val close: View,
    val toast: CoreToast,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        /**
         * Each findViewById takes its type from the constructor parameter it fills, in parameter
         * order.
         */
        fun bind(root: View) = CheckLocationBinding(
            root,
            root.findViewById(R.id.checkLocationStatus),
            root.findViewById(R.id.checkLocationStations),
            root.findViewById(R.id.retryCheckLocation),
            root.findViewById(R.id.closeCheckLocation),
            root.findViewById(R.id.toast),
        )
    }
}
