/*
 * Renders text in secondary color and label style, passing the caller's modifier straight through.
 */
package app.ui.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme

@Composable
fun Label(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        color = AppTheme.colors.text_secondary,
        style = AppTheme.typography.label,
    )
}
