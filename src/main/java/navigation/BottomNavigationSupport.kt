package navigation

import com.google.android.material.navigation.NavigationBarView

/** The bottom bar's listener types: a tab chosen, and a tab chosen again. */
object BottomNavigationSupport {
    interface BottomNavigationListener : NavigationBarView.OnItemSelectedListener

    interface Callback : NavigationBarView.OnItemReselectedListener
}
