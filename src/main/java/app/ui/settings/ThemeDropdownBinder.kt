/*
 * Binds the theme dropdown. It shows the saved day/night mode as bottom text, or SYSTEM's label
 * when nothing is saved, then attaches a listener that offers every DayNightMode value.
 */
package app.ui.settings

import app.auth.StringResources
import app.persistence.PersistentDataSource
import app.ui.ViewExtensions
import app.ui.adapter.AdapterDelegateScope
import hu.jalbenex.core.data.network.model.DayNightMode
import hu.jalbenex.core.ui.common.CoreSettingsDropdown

class ThemeDropdownBinder(
    private val dropdown: CoreSettingsDropdown,
    private val settings: PersistentDataSource,
    private val holder: AdapterDelegateScope
) : (List<Any?>) -> Unit {

    override fun invoke(payloads: List<Any?>) {
        val currentMode = settings.selectedDayNightMode

        if (currentMode != null) {
            dropdown.bottomText = (StringResources.resolve(currentMode.stringResource, holder.context, false))
        } else {
            dropdown.bottomText = (StringResources.resolve(DayNightMode.SYSTEM.stringResource, holder.context, false))
        }

        // values() lists the options in the enum's declaration order.
        ViewExtensions.clicks(dropdown, DayNightModeDropdownListener(DayNightMode.values(), dropdown, holder, settings))
    }
}
