package extensions

import android.content.Context
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.navigation.navigateSafely
import app.ui.FeatureFlags
import host.TabNavigation
import hu.jalbenex.core.R

/** Copies [text] to the clipboard under [label]. */
fun Context.copyCode(label: String, text: String) = FeatureFlags.copyToClipboard(this, label, text)

/** Opens the destination or action [id] when this screen's graph knows it; the station finder, the stations tab's first screen, opens that tab. */
fun Fragment.navigateTo(@IdRes id: Int) {
    if (id == R.id.navigation_station_finder && findNavController().graph.findNode(id) == null) (activity as? TabNavigation)?.navigateToTab(R.id.actionStations, true, null)
    else findNavController().navigateSafely(id, null, null, null)
}
