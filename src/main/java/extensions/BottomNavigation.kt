package extensions

import androidx.fragment.app.Fragment
import host.NavigationHost

/** Shows or hides the bottom navigation of the screen that hosts this fragment. */
fun Fragment.setBottomNavigationVisible(visible: Boolean) {
    (activity as? NavigationHost)?.setBottomBarVisible(visible)
}
