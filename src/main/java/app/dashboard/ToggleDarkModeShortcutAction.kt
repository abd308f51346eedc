package app.dashboard

import hu.jalbenex.core.ui.dashboard.DashboardFragment

/** Debug action: turns the launcher shortcut of the theme selector on or off. */
class ToggleDarkModeShortcutAction(private val fragment: DashboardFragment) : () -> Unit {
    override fun invoke() = with(fragment.persistentDataSource) {
        isThemeSelectorShortcutEnabled = !isThemeSelectorShortcutEnabled
    }
}
