package app.ui.theme

import androidx.compose.ui.platform.LocalContext
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import designsystem.LocalAppShapes

val LocalThemeColors = LocalAppColors
val LocalThemeShapes = LocalAppShapes
val LocalTypeStyles = LocalAppTypography

/** The context of the composition, for the colours a drawable resource is tinted with. */
object LocalIconColorProvider {
    val contextLocal = LocalContext
}
