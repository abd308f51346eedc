/*
 * Draws a themed primary button whose container and text colors come from the theme's contrast
 * tokens, chosen by the enabled flag. A press calls onPress only while enabled.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.modifier.coloredShadow
import app.ui.modifier.pressable

@Composable
fun ActionButton(
    text: String,
    onPress: () -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier
) {
    val colorTokens = AppTheme.colors

    // Enabled uses the hover tokens and disabled uses the pressed tokens, so there is no separate
    // resting color.
    val containerColor = if (enabled) colorTokens.surface_fill_button_primary_contrast_hover else colorTokens.surface_fill_button_primary_contrast_pressed
    val contentColor = if (enabled) colorTokens.text_button_primary_contrast_hover else colorTokens.text_button_primary_contrast_pressed
    val shape = AppTheme.shapes.button

    // The caller's modifier is chained last, after shadow, background, press handling and padding,
    // so it cannot replace them. Any size it sets applies inside the padding.
    Box(
        modifier = Modifier
            .coloredShadow(shape, colorTokens.shadow_button_primary_contrast, 24.dp, 15.dp, (-20).dp, 16.dp)
            .background(containerColor, shape)
            .pressable { if (enabled) onPress() }
            .padding(horizontal = 12.dp, vertical = 7.5.dp)
            .then(modifier)
    ) {
        Text(text = text, color = contentColor, style = AppTheme.typography.label)
    }
}
