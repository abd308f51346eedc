/*
 * Checks the colour token table in both themes. The first test calls each no-argument getter of
 * ColorTokens by reflection, then expects the table to hold one entry fewer than there are
 * getters. The second test compares a few AppColors values with the theme colours they are built
 * from.
 */
package app.theme

import androidx.compose.ui.graphics.Color
import app.design.AppColors
import app.theme.color.ColorTokens
import app.theme.color.ThemeColors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

/** The token table that ColorTokenMapper builds from a light or a dark theme. */
class ColorTokenMapperTest {

    @Test
    fun everyTokenHasAColourInBothThemes() {
        // Kotlin properties compile to get-prefixed methods with no parameters, so this list also
        // catches any getter that is not a token.
        val getters = ColorTokens::class.java.declaredMethods.filter { it.name.startsWith("get") && it.parameterCount == 0 }
        for (theme in listOf(ThemeColors.Light, ThemeColors.Dark)) {
            val tokens = ColorTokens(theme, ColorTokenMapper(theme))
            getters.forEach { it.invoke(tokens) }
            // One getter is left out of the count: with 50 getters found, 49 colours are expected.
            assertEquals(getters.size - 1, tokens.colors.size)
        }
    }

    @Test
    fun tokensFollowTheThemeTheyWereBuiltFrom() {
        val light = AppColors(ThemeColors.Light)
        val dark = AppColors(ThemeColors.Dark)
        assertEquals(ThemeColors.Light.neutralDarkPrimary, light.textDefaultPrimary)
        assertEquals(ThemeColors.Dark.neutralLightPrimary, dark.textDefaultPrimary)
        assertEquals(ThemeColors.Dark.primaryDefault, dark.surfaceFillButtonPrimaryDefault)
        assertNotEquals(light.surfaceFillContainerBackgroundMain01, dark.surfaceFillContainerBackgroundMain01)
        // For this dark-theme token the expected value is a fixed colour rather than a field of
        // the theme.
        assertEquals(Color(0xFFB8BEC4), dark.illustrationsDisabledBase)
    }
}
