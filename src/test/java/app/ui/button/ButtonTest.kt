/*
 * Renders two text buttons and an icon button in the dark app theme, each adding its own power of
 * ten to a counter. It then clicks the enabled buttons and checks that the disabled one reports
 * itself as not enabled.
 */
package app.ui.button

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.theme.AppTheme
import hu.jalbenex.core.ui.compose.component.common.button.ButtonSizeConfig
import hu.jalbenex.core.ui.compose.component.common.button.ButtonType
import hu.jalbenex.core.ui.compose.component.common.button.IconButtonSizeConfig
import hu.jalbenex.core.ui.compose.component.common.button.IconButtonType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The design-system buttons in the app theme. */
@RunWith(RobolectricTestRunner::class)
class ButtonTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun buttonsReportPressesOnlyWhileEnabled() {
        var presses = 0
        compose.setContent {
            AppTheme(darkTheme = true) {
                Column {
                    // The seventh argument is true here and false for Later below, and only Later
                    // is expected to be disabled.
                    Button("Save", Modifier, null, null, ButtonSizeConfig.LARGE, ButtonType.TEXT, true, false) { presses++ }
                    Button("Later", Modifier, null, null, ButtonSizeConfig.MEDIUM, ButtonType.PRIMARY, false, false) { presses += 10 }
                    // The icon button is found below by its buttonIcon content description, not by
                    // its drawable.
                    IconButton(2131231728, config = IconButtonSizeConfig.SMALL, type = IconButtonType.SECONDARY) { presses += 100 }
                }
            }
        }
        compose.onNodeWithText("Save").performClick()
        compose.onNodeWithText("Later").assertIsNotEnabled()
        compose.onNodeWithContentDescription("buttonIcon").performClick()
        // 1 from Save plus 100 from the icon gives 101; a press reaching Later would have added
        // 10.
        assertEquals(101, presses)
    }
}
