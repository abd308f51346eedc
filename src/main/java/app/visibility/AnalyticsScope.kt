package app.visibility

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned

/**
 * Impression tracking of a Compose list: the element marked with [trackVisibility] tells whether the
 * list is on screen, and each offer in it is reported seen once ([markSeen]).
 */
interface AnalyticsScope {
    /** True while the tracked element has a visible area on screen. */
    val isVisible: Boolean

    /** Marks the element whose on-screen area counts as the list's, when [enabled]. */
    fun Modifier.trackVisibility(enabled: Boolean): Modifier

    /** True the first time [key] is reported, false after. */
    fun markSeen(key: Any): Boolean
}

/** The [AnalyticsScope] of one list. */
class VisibilityTracker : AnalyticsScope {
    override var isVisible by mutableStateOf(false)
        private set

    private val seen = HashSet<Any>()

    override fun Modifier.trackVisibility(enabled: Boolean): Modifier =
        if (!enabled) this else onGloballyPositioned { isVisible = !it.boundsInWindow().isEmpty }

    override fun markSeen(key: Any): Boolean = seen.add(key)
}
