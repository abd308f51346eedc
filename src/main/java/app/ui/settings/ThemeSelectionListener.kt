/*
 * Handles a chosen theme. It saves the theme, updates the dropdown text, then applies it app-wide
 * through AppCompatDelegate, which may recreate running activities.
 */
package app.ui.settings

import androidx.appcompat.app.AppCompatDelegate
import app.persistence.PersistentDataSource
import hu.jalbenex.core.data.network.model.DayNightMode
import hu.jalbenex.core.ui.common.CoreSettingsDropdown

class ThemeSelectionListener(
    private val settings: PersistentDataSource,
    private val dropdown: CoreSettingsDropdown
) : (Any) -> Unit {

    override fun invoke(item: Any) {
        val selected = item as DayNightMode

        // Saving before applying means a recreated screen reads the new mode.
        settings.selectedDayNightMode = selected
        dropdown.setBottomText(selected.stringResource)

        AppCompatDelegate.setDefaultNightMode(selected.modeValue)
    }
}
