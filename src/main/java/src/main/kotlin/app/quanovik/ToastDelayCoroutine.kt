/*
 * Waits 30 seconds and then shows the long info toast, but only if the fragment's binding still
 * exists.
 */
package app.quanovik

import hu.jalbenex.core.R
import hu.jalbenex.core.ui.profile.quanovik.QuanoVikFragment
import kotlinx.coroutines.delay

internal suspend fun toastDelayCoroutine(fragment: QuanoVikFragment) {
    delay(30000L)
    fragment.binding?.toast?.showWithResources(R.string.format_long_info_toast, null, null)
}
