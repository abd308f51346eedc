/*
 * Checks how StringResources resolves text. A downloaded language file's override, set through
 * setOverrides and keyed by resource name, wins over the app string. An empty override applies
 * only when the last flag is true. An unknown name falls back to an override or to the name
 * itself. Layout text also takes the override. The overrides are static, so each test clears them
 * afterwards.
 */
package app.auth

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.common.RemoteButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Strings that a downloaded language file overrides, and the app's own strings behind them. */
@RunWith(RobolectricTestRunner::class)
class StringResourcesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Resets the shared override map so no test sees another test's overrides.
     */
    @After
    fun clearOverrides() = StringResources.setOverrides(emptyMap())

    @Test
    fun languageFileOverridesTheAppString() {
        assertEquals("Press back again to exit", StringResources.getString(R.string.dashboard_press_again, context, false))
        StringResources.setOverrides(mapOf("dashboard_press_again" to "Nyomja meg újra"))
        assertEquals("Nyomja meg újra", StringResources.getString(R.string.dashboard_press_again, context, false))
        // setOverrides replaces the whole map, so the earlier dashboard_press_again override is
        // gone, as the last assert shows.
        StringResources.setOverrides(mapOf("tier_benefits_with_param" to "Előnyök: %1\$s"))
        // The override's %1$s placeholder is filled with the argument, which gives Előnyök: Gold.
        assertEquals("Előnyök: Gold", StringResources.formatString(R.string.tier_benefits_with_param, context, "Gold"))
        assertEquals("Press back again to exit", StringResources.getString(R.string.dashboard_press_again, context, false))
    }

    @Test
    fun emptyOverrideHidesOnlyWhereAsked() {
        StringResources.setOverrides(mapOf("dashboard_press_again" to ""))
        // With the flag false, the empty override is skipped and the app string is returned.
        assertEquals("Press back again to exit", StringResources.getString(R.string.dashboard_press_again, context, false))
        // With the flag true, the empty override is returned as is.
        assertEquals("", StringResources.getString(R.string.dashboard_press_again, context, true))
    }

    @Test
    fun unknownNameFallsBackToTheLanguageFileOrTheName() {
        StringResources.setOverrides(mapOf("filter_fuel" to "Fuel"))
        assertEquals("Fuel", StringResources.getStringByName(context, "filter_fuel", false))
        // With neither an override nor the app string, the name itself is returned.
        assertEquals("filter_car_wash", StringResources.getStringByName(context, "filter_car_wash", false))
    }

    @Test
    fun layoutTextTakesTheOverride() {
        StringResources.setOverrides(mapOf("dashboard_press_again" to "Még egyszer"))
        val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "@string/dashboard_press_again").build()
        // RemoteButton resolves its @string text through the override rather than the plain
        // resource.
        assertEquals("Még egyszer", RemoteButton(context, attrs).text.toString())
    }
}
