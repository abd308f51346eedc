/*
 * Handles each change to the fragment back stack in two steps. Unless the shared handled flag is
 * set, it looks for an entry named after tag. If no such entry remains, it sets the bottom
 * navigation's selected item to the value in selectedIndex. It then gives an observed
 * NavController that has no current destination a graph to show.
 */
package app.ui2

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import hu.jalbenex.core.ui.common.CoreBottomNavigationView
import kotlin.jvm.internal.Ref

class BottomNavBackStackListener(
    private val handled: Ref.BooleanRef,
    private val navView: CoreBottomNavigationView,
    private val fragmentManager: FragmentManager,
    private val tag: String?,
    private val selectedIndex: Ref.IntRef,
    private val navigationState: LiveData<NavController?>,
) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        if (!handled.element) {
            // The !! throws if tag is null, but tag is only read while handled is false.
            val tab = tag!!
            val fm = fragmentManager
            val count = fm.backStackEntryCount
            var i = 0
            // Reselects the tab when its entry is no longer on the back stack
            while (true) {
                if (i >= count) {
                    navView.selectedItemId = selectedIndex.element
                    break
                }
                if (fm.getBackStackEntryAt(i).name == tab) break
                i++
            }
        }
        val icn = navigationState.value
        // This runs even when handled is set, and a missing controller skips it.
        if (icn != null && icn.currentDestination == null) {
            icn.navigate(icn.graph.id, null, null, null)
        }
    }
}
