package app.ui2

import androidx.fragment.app.L_2
import androidx.lifecycle.z_2
import androidx.navigation.NavController
import hu.jalbenex.core.ui.common.CoreBottomNavigationView
import kotlin.jvm.internal.Ref

class BottomNavBackStackListener(
    private val handled: Ref.BooleanRef,
    private val navView: CoreBottomNavigationView,
    private val fragmentManager: L_2,
    private val tag: String?,
    private val selectedIndex: Ref.IntRef,
    private val navigationState: z_2<n_2?>,
) : L_2.o_2 {
    /**
     * Does nothing to the tab if the change was already handled. Otherwise it scans the entries
     * for one named after tag, and tag must then be non-null.
     */
    override fun c() {
        if (!handled.element) {
            val tab = tag!!
            val fm = fragmentManager
            val count = fm.d?.size ?: 0
            var i = 0
            // Reselects the tab when its entry is no longer on the back stack
            while (true) {
                // Reached only when no entry matches, including when the list is null or empty.
                // The nav view is then set back to selectedIndex.
                if (i >= count) {
                    navView.selectedItemId = selectedIndex.element
                    break
                }
                if (fm.d[i].getName() == tab) break
                i++
            }
        }
        val icn = navigationState.d()
        if (icn != null && icn.g() == null) {
            icn.n(icn.i().i, null, null, null)
        }
    }
}
