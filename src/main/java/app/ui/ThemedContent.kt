package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.theme.AppTheme

/** Shows the content in the app's theme, light or dark as the app's night mode is. */
fun ComposeView.setThemedContent(content: @Composable () -> Unit) {
    setContent { AppTheme(content = content) }
}
