package hu.jalbenex.core.data.network.model

import androidx.appcompat.app.AppCompatDelegate
import hu.jalbenex.core.R

/** The app's theme setting: its label and the AppCompat night mode it selects. */
enum class DayNightMode(val stringResource: Int, val modeValue: Int) {
    SYSTEM(R.string.settings_theme_system, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
    LIGHT(R.string.settings_theme_light, AppCompatDelegate.MODE_NIGHT_NO),
    DARK(R.string.settings_theme_dark, AppCompatDelegate.MODE_NIGHT_YES)
}
