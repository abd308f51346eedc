package theme

import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import designsystem.LocalAppShapes

/** The theme's composition locals under one name. */
object ThemeLocals {
    val colors = LocalAppColors
    val shapes = LocalAppShapes
    val typography = LocalAppTypography
}
