package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.design.AppColors
import app.design.AppTypography
import app.theme.color.ThemeColors
import designsystem.LocalAppShapes

/** The colours, shapes and text styles of the theme being composed. */
object AppTheme {
    val colors: AppColors
        @Composable @ReadOnlyComposable get() = LocalAppColors.current
    val shapes
        @Composable @ReadOnlyComposable get() = LocalAppShapes.current
    val typography: AppTypography
        @Composable @ReadOnlyComposable get() = LocalAppTypography.current
    val dimensions = Dimensions()
}

class Dimensions(val cornerRadius: Dp = 12.dp)

val LocalAppColors = staticCompositionLocalOf { AppColors(ThemeColors.Light) }
val LocalColorTokens = LocalAppColors
val LocalPalette = LocalAppColors
val LocalColors = LocalAppColors
val LocalAppTypography = staticCompositionLocalOf { AppTypography() }
val LocalTypography = LocalAppTypography
val LocalTypographyTokens = LocalAppTypography
val LocalShapeTokens = LocalAppShapes
val LocalShapes = LocalAppShapes

/** Whether the dark theme is in use: the night mode of the configuration, as the app set it. */
@Composable
@ReadOnlyComposable
fun isDarkTheme(): Boolean = isSystemInDarkTheme()

/** Provides the light or dark colours, as isDarkTheme says, to the content. */
@Composable
fun AppTheme(darkTheme: Boolean = isDarkTheme(), content: @Composable () -> Unit) {
    val colors = remember(darkTheme) { AppColors(if (darkTheme) ThemeColors.Dark else ThemeColors.Light) }
    CompositionLocalProvider(LocalAppColors provides colors, content = content)
}
