package extensions

import androidx.activity.addCallback
import androidx.fragment.app.Fragment

/** Runs [onBack] instead of going back while the fragment's view exists. */
fun Fragment.setOnBackPressed(onBack: () -> Unit) {
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { onBack() }
}

/** Shows or hides the app's menu (the bottom navigation) on this screen; hidden, it shows again once the screen is left. */
fun Fragment.showHamburgerMenu(show: Boolean) = if (show) setBottomNavigationVisible(true) else animateHideTabBar(requireView())
