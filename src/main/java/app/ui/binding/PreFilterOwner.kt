package app.ui.binding

import hu.jalbenex.core.ui.common.CoreToast

/** A screen binding that holds a toast for short messages. */
interface PreFilterOwner {
    val toast: CoreToast
}
