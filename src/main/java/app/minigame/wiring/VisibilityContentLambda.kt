/*
 * Holds one composable for animated-visibility content: a localized string shown as full-width,
 * centered text. It uses the body typography and text color from the app's composition locals,
 * with 16 dp padding on start, top and end but none at the bottom.
 */
package app.minigame.wiring

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.design.AppColors
import app.design.AppTypography
import app.strings.localizedString
import app.theme.LocalAppColors
import app.theme.LocalAppTypography

object VisibilityContentLambda {
    /**
     * Created once in the object and shared, so every use renders the same text and styling.
     */
    val instance: @Composable AnimatedVisibilityScope.() -> Unit = {
        val text = localizedString(2132018346)
        val typography: AppTypography = LocalAppTypography.current
        val style = typography.body
        val colors: AppColors = LocalAppColors.current
        val textColor = colors.textColor
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp),
            color = textColor,
            textAlign = TextAlign.Center,
            style = style,
        )
    }
}
