/*
 * Toggles the console on the DashboardFragment's host activity, which must implement
 * ConsoleToggleHandler or the cast throws ClassCastException.
 */
package app.dashboard

import app.main.callbacks.ConsoleToggleHandler
import hu.jalbenex.core.ui.dashboard.DashboardFragment

class ConsoleToggleCallback(private val fragment: DashboardFragment) : () -> Unit {
    override fun invoke() {
        (fragment.requireActivity() as ConsoleToggleHandler).toggleConsole()
    }
}
