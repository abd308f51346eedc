package extensions

import androidx.fragment.app.Fragment
import hu.jalbenex.core.domain.model.ScreenName
import app.ui.trackScreen as trackActivityScreen

/** Reports the fragment's screen to analytics through its activity. */
fun Fragment.trackScreen(screenName: ScreenName) {
    requireActivity().trackActivityScreen(screenName)
}

fun Fragment.setScreenName(screenName: ScreenName) = trackScreen(screenName)
