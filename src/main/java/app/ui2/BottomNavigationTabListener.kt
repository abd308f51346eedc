package app.ui2

import android.util.SparseArray
import androidx.fragment.app.L_2
import androidx.lifecycle.z_2
import hu.jalbenex.core.ui.common.CoreBottomNavigationView
import navigation.BottomNavigationSupport
import screens.ScreenHost
import kotlin.jvm.internal.Ref

/**
 * The Ref holders are mutable boxes, so writes to the selected tab and flag are shared with their
 * holders.
 */
class BottomNavigationTabListener(
    val host: ScreenHost,
    val bottomNavigation: CoreBottomNavigationView,
    val fragmentManager: L_2,
    val tabViews: SparseArray<*>,
    val selectedTabRef: Ref.ObjectRef<*>,
    val tag: String,
    val tabSelectedFlag: Ref.BooleanRef,
    val lifecycleOwner: z_2
) : BottomNavigationSupport.BottomNavigationListener
