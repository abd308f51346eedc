package mainscreen

import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.lifecycle.LifecycleOwner
import host.NetworkChangeListener
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.common.CoreBottomNavigationView

/** States of the main screen. */
sealed class ViewState

class ThemeState(@ColorRes val color: Int) : ViewState()

/** Views of the s_loyalty_main layout. */
class MainBinding(val root: View) {
    val content: View = root.findViewById(R.id.content)
    val fab: ImageView = root.findViewById(R.id.fab)
    val bottomNavigation: CoreBottomNavigationView = root.findViewById(R.id.bottomNavigation)
    val bottomBar: View = root.findViewById(R.id.bottomBar)
    val offlineBanner: View = root.findViewById(R.id.offlineBanner)
}

interface InternetListener {
    fun observeInternetState(lifeCycleOwner: LifecycleOwner, networkChangeListener: NetworkChangeListener)
}

/** Told by the bottom bar whether a reselected tab went back to its start. */
interface MainCallbacks {
    fun onTabTapped(wentBackToStart: Boolean)
}
