package app.miletor.listeners

import android.view.View
import com.google.android.gms.maps.GoogleMap
import adapters.AdapterDelegateScope
import hu.jalbenex.core.ui.miletor.MileTorFragment

/**
 * Click listener shared by the "Where am I?" button (action 0) and adapter items (any other action).
 */
internal class ClickActionListener(
    private val actionType: Int,
    private val listener: Any,
    private val subject: Any
) : View.OnClickListener {

    /**
     * Action 0 needs a MileTorFragment listener and a GoogleMap subject. Other actions need
     * a (Any?) -> Any? listener and an AdapterDelegateScope subject.
     */
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                // "Where am I?" FAB click in MileTorFragment
                val fabClick = listener as MileTorFragment
                fabClick.analytics.logEvent("where_am_i_tap", null)
                // The tap is logged even when no location is ready; in that case the camera stays
                // put.
                if (fabClick.isLocationReady()) {
                    val googleMap = subject as GoogleMap
                    fabClick.moveToMyLocation(googleMap)
                }
            }
            else -> {
                // Adapter item click: pass the bound item to the listener
                val item = (subject as AdapterDelegateScope<*>).item
                (listener as (Any?) -> Any?).invoke(item)
            }
        }
    }
}
