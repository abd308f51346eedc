package app.theme.text

import app.graphics.ColorValue
import app.theme.color.ThemeColors

/** The main text colour: dark text on the light theme, light text on the dark theme. */
object TextColorResolver {
    fun resolve(theme: ThemeColors, token: String): Pair<String, ColorValue> =
        token to if (theme.isDark) theme.neutralLightPrimary else theme.neutralDarkPrimary
}
