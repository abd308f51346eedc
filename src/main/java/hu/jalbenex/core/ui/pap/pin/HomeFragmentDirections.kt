package hu.jalbenex.core.ui.pap.pin

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import hu.jalbenex.core.R

/** Back to the home screen, on the page [viewPagerPageIndex]. */
object HomeFragmentDirections {
    fun actionToHomescreen(viewPagerPageIndex: Int): NavDirections = object : NavDirections {
        override val actionId = R.id.action_to_homescreen
        override val arguments = bundleOf("viewPagerPageIndex" to viewPagerPageIndex)
    }
}

/** The home screen's pages. */
object Route {
    const val HOMESCREEN = 0
}
