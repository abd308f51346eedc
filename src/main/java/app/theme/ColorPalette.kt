package app.theme

import androidx.compose.ui.graphics.Color

/** Colours that are the same in the light and the dark theme. */
object ColorPalette {
    val storyStroke = Color(0xFFF2A900)
    val scratchCardGradient1 = Color(0xFFC0C6CC)
    val disabledLight = Color(0xFFE4E7EA)
    val disabledShadow = Color(0xFF7A828A)

    fun indicatorActive() = Color(0xFF0B6E4F)

    fun indicatorInactive() = Color(0xFFC4C9CE)

    fun bottomNavigationBackground() = Color(0xFFFFFFFF)

    fun scratchCardGradient2() = Color(0xFF8A939B)

    fun disabledBase() = Color(0xFFB8BEC4)
}
