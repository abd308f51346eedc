/*
 * Binds the pump-selection screen: bind finds the station name text and the pump container under
 * the inflated root by id.
 */
package hu.jalbenex.core.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import hu.jalbenex.core.R

/** The views of layout fragment_pump_selection. */
class FragmentPumpSelectionBinding private constructor(
    private val root: View,
    val stationName: TextView,
    val pumps: LinearLayout,
) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        /**
         * The pumps container is a LinearLayout.
         */
        fun bind(root: View) = FragmentPumpSelectionBinding(root, root.findViewById(R.id.stationName), root.findViewById(R.id.pumps))
    }
}
