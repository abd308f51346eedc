package app.ui2

import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import hu.jalbenex.core.ui.common.CoreBottomNavigationView
import navigation.BottomNavigationSupport
import host.ScreenHost
import kotlin.jvm.internal.Ref

/**
 * The Ref holders are mutable boxes, so writes to the selected tab and flag are shared with their
 * holders.
 */
class BottomNavigationTabListener(
    val host: ScreenHost,
    val bottomNavigation: CoreBottomNavigationView,
    val fragmentManager: FragmentManager,
    val tabViews: SparseArray<*>,
    val selectedTabRef: Ref.ObjectRef<String?>,
    val tag: String,
    val tabSelectedFlag: Ref.BooleanRef,
    val lifecycleOwner: MutableLiveData<NavController>
) : BottomNavigationSupport.BottomNavigationListener {

    /**
     * Shows the chosen tab's host and detaches the others. Leaving the first tab ([tag]) puts it
     * on the back stack, so Back returns to it; coming back to it pops that entry.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        if (fragmentManager.isStateSaved) return false
        val newTag = tabViews[item.itemId] as String? ?: return false
        host.onMenuItemTapped(item, false)
        if (selectedTabRef.element == newTag) return false
        fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val selected = fragmentManager.findFragmentByTag(newTag) as NavHostFragment
        // After the pop only the first tab's host is attached: the entry swaps it for the chosen one.
        if (tag != newTag) {
            fragmentManager.beginTransaction().attach(selected).setPrimaryNavigationFragment(selected)
                .detach(fragmentManager.findFragmentByTag(tag)!!)
                .addToBackStack(tag).setReorderingAllowed(true).commit()
        }
        selectedTabRef.element = newTag
        tabSelectedFlag.element = newTag == tag
        lifecycleOwner.value = selected.navController
        return true
    }
}
