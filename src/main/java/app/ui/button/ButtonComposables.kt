/*
 * Draws a themed, clickable button. Its shape, colours and text style are chosen from the ordinals
 * of a size config and a button type, together with the enabled, hovered and pressed states. One
 * remembered interaction source is shared by the clickable and hoverable modifiers. The hover and
 * press flags collected from it drive the colour choices, so each interaction recomposes the
 * button with new colours. Any ordinal outside the handled ranges throws
 * NoWhenBranchMatchedException during composition.
 */
package app.ui.button

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import androidx.compose.ui.draw.clip as clipShape
import androidx.compose.material.Text as AppText
import hu.jalbenex.core.ui.compose.component.common.button.ButtonSizeConfig
import hu.jalbenex.core.ui.compose.component.common.button.ButtonType

@Composable
fun Button(
    text: String,
    modifier: Modifier,
    startIcon: Int?,
    endIcon: Int?,
    config: ButtonSizeConfig,
    type: ButtonType,
    enabled: Boolean,
    isLoading: Boolean,
    onPress: () -> Unit
) {
    // The passed size and type are applied; the passed icons are not.
    val sizeConfig = config
    val buttonType = type
    // Remembered so the same source survives recomposition; creating a new one on each pass would
    // lose any press or hover state already in progress.
    val interactionSource = remember { MutableInteractionSource() }
    // Both flags are Compose State read through delegation, so a change in either one recomposes
    // this function and re-runs the colour selection below.
    val isHovered by interactionSource.collectIsHoveredAsState()
    val isPressed by interactionSource.collectIsPressedAsState()

    // Size ordinals 0 and 1 share the default shape, and only ordinal 2 gets the large one. The
    // same shape is passed to both background and clip so their outlines match.
    val shape = when (sizeConfig.ordinal) {
        0, 1 -> AppTheme.shapes.buttonDefault
        2 -> AppTheme.shapes.buttonLarge
        else -> throw NoWhenBranchMatchedException()
    }

    // Disabled overrides every type, so a disabled button of type ordinal 0 shows
    // disabledBackground even while pressed. Within each branch, pressed is checked before
    // hovered: a primary button that is both hovered and pressed shows primaryBackgroundPressed.
    val backgroundColor = if (enabled) {
        when (buttonType.ordinal) {
            0 -> when {
                isPressed -> AppTheme.colors.primaryBackgroundPressed
                isHovered -> AppTheme.colors.primaryBackgroundHovered
                else -> AppTheme.colors.primaryBackground
            }
            // Type ordinal 1 draws no fill and its background ignores interaction, so its only
            // hover and press feedback comes from the text colour below.
            1 -> Color.Transparent
            2 -> when {
                isPressed -> AppTheme.colors.secondaryBackgroundPressed
                isHovered -> AppTheme.colors.secondaryBackgroundHovered
                else -> AppTheme.colors.secondaryBackground
            }
            3 -> when {
                isPressed -> AppTheme.colors.tertiaryBackgroundPressed
                isHovered -> AppTheme.colors.tertiaryBackgroundHovered
                else -> AppTheme.colors.tertiaryBackground
            }
            4 -> when {
                isPressed -> AppTheme.colors.accentBackgroundPressed
                isHovered -> AppTheme.colors.accentBackgroundHovered
                else -> AppTheme.colors.accentBackground
            }
            else -> throw NoWhenBranchMatchedException()
        }
    } else {
        AppTheme.colors.disabledBackground
    }

    val textColor = if (enabled) {
        when (buttonType.ordinal) {
            // Types 0 and 2 keep one fixed text colour through hover and press, while types 1 and
            // 3 share the state-dependent button text colours.
            0, 2 -> AppTheme.colors.buttonTextOnFill
            1, 3 -> when {
                isPressed -> AppTheme.colors.buttonTextPressed
                isHovered -> AppTheme.colors.buttonTextHovered
                else -> AppTheme.colors.buttonText
            }
            4 -> when {
                isPressed -> AppTheme.colors.accentTextPressed
                isHovered -> AppTheme.colors.accentTextHovered
                else -> AppTheme.colors.accentText
            }
            else -> throw NoWhenBranchMatchedException()
        }
    } else {
        AppTheme.colors.disabledText
    }

    // Tint matching the button state; currently not applied to any content.
    val iconColor = if (enabled) {
        when (buttonType.ordinal) {
            0, 2 -> AppTheme.colors.buttonIconOnFill
            1, 3 -> when {
                isPressed -> AppTheme.colors.buttonIconPressed
                isHovered -> AppTheme.colors.buttonIconHovered
                else -> AppTheme.colors.buttonIcon
            }
            4 -> when {
                isPressed -> AppTheme.colors.accentIconPressed
                isHovered -> AppTheme.colors.accentIconHovered
                else -> AppTheme.colors.accentIcon
            }
            else -> throw NoWhenBranchMatchedException()
        }
    } else {
        AppTheme.colors.disabledIcon
    }

    // The caller's modifier is applied only to the outer box, so it sets size and placement
    // without entering the inner background, clip and interaction chain.
    Box(modifier = modifier) {
        // Modifier order matters here: the background is drawn before clipping, and padding comes
        // last so it lies inside the clickable and hoverable area. When isLoading is true, the
        // inner box fills the outer box's available width; otherwise it wraps its content.
        Box(
            modifier = Modifier
                .height(sizeConfig.height)
                .then(if (isLoading) Modifier.fillMaxWidth() else Modifier)
                .background(backgroundColor, shape)
                .clipShape(shape)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null, // No ripple effect
                    enabled = enabled,
                    onClick = onPress
                )
                .hoverable(interactionSource, enabled)
                .padding(horizontal = sizeConfig.horizontalPadding, vertical = sizeConfig.verticalPadding),
            contentAlignment = Alignment.Center
        ) {
            // The 8.dp spacing applies only between children, so with the text as the single child
            // it adds no space.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Unlike the shape, each size ordinal gets its own style (0 small, 1 medium, 2
                // large), and any other ordinal throws.
                val textStyle = when (sizeConfig.ordinal) {
                    0 -> AppTheme.typography.buttonTextSmall
                    1 -> AppTheme.typography.buttonTextMedium
                    2 -> AppTheme.typography.buttonTextLarge
                    else -> throw NoWhenBranchMatchedException()
                }
                // Centring matters only when the text wraps onto several lines, since a single
                // line already sits centred by the box's content alignment.
                AppText(
                    text = text,
                    color = textColor,
                    textAlign = TextAlign.Center,
                    style = textStyle
                )
            }
        }
    }
}
