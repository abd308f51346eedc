package tracking

import hu.jalbenex.core.domain.model.ScreenName

/** A screen that is counted as a screen view under its [screenName]. */
interface TrackedScreen {
    val screenName: ScreenName?
}
