package app.graphics

import androidx.compose.ui.graphics.Color

/** A colour of the design tokens. */
typealias ColorValue = Color
