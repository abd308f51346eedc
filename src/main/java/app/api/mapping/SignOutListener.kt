/*
 * Callback invoked on sign-out, receiving a SignOutEvent.Location.
 */
package app.api.mapping

import hu.jalbenex.core.util.analytics.event.SignOutEvent

interface SignOutListener {

    fun onSignOut(location: SignOutEvent.Location)
}
