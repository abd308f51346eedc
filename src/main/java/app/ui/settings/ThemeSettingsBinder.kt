/*
 * Prepares the theme settings row for each view holder by finding its dropdown and registering a
 * ThemeDropdownBinder that refreshes the row on every bind.
 */
package app.ui.settings

import hu.jalbenex.core.R
import app.persistence.PersistentDataSource
import app.ui.adapter.AdapterDelegateScope
import hu.jalbenex.core.ui.common.CoreSettingsDropdown

class ThemeSettingsBinder(private val settings: PersistentDataSource) : (AdapterDelegateScope) -> Unit {

    override fun invoke(holder: AdapterDelegateScope) {

        val dropdown = holder.findViewById<CoreSettingsDropdown>(R.id.themeSettingsDropdown)

        holder.bind(ThemeDropdownBinder(dropdown, settings, holder))
    }
}
