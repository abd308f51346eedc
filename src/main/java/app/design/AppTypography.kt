/*
 * Builds the app's Compose text styles from two font families, each holding one font file at one
 * weight. One helper sets the family, size and line height. bodyRegular and labelMedium are
 * aliases of body and label.
 */
package app.design

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import hu.jalbenex.core.R

/** The text styles of the app, in its two fonts (sf_pro_regular and sf_pro_medium). */
class AppTypography {
    private val regular = FontFamily(Font(R.font.sf_pro_regular, FontWeight.Normal))
    private val medium = FontFamily(Font(R.font.sf_pro_medium, FontWeight.Medium))

    /**
     * Sizes are in sp, so they follow the user's font scale. For example, style(medium, 24, 30)
     * gives 24sp text on 30sp lines.
     */
    private fun style(family: FontFamily, size: Int, lineHeight: Int) =
        TextStyle(fontFamily = family, fontSize = size.sp, lineHeight = lineHeight.sp)

    val headerH2Medium = style(medium, 24, 30)
    val title = style(medium, 20, 26)
    val titleRegular = style(regular, 20, 26)
    val subtitle = style(medium, 16, 22)
    val txtLRegular = style(regular, 16, 22)
    val body = style(regular, 14, 20)
    /**
     * The same TextStyle instance as body.
     */
    val bodyRegular = body
    val bodySecondary = style(regular, 13, 18)
    val caption = style(regular, 12, 16)
    val label = style(medium, 12, 16)
    val labelRegular = style(regular, 12, 16)
    val labelSmall = style(medium, 10, 12)
    val labelMedium = label
    val labelLarge = style(medium, 14, 18)
    /**
     * copy keeps the 14sp size and 20sp line height and adds only the underline.
     */
    val link = style(medium, 14, 20).copy(textDecoration = TextDecoration.Underline)
    val linkRegular = style(regular, 14, 20).copy(textDecoration = TextDecoration.Underline)
    val buttonTextSmall = style(medium, 12, 16)
    val buttonTextMedium = style(medium, 14, 18)
    val buttonTextLarge = style(medium, 16, 20)
}
