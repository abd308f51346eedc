/*
 * Renders a clickable icon whose fill, icon tint, border and shadow come from theme tokens, chosen
 * by the button type and by live hover and press state. One MutableInteractionSource is given to
 * both clickable and hoverable. The hover and press State values collected from it recompose the
 * button whenever the pointer enters, leaves or presses it. The shape and colors are read from
 * LocalShapes and LocalColors.
 */
package app.ui.button

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import app.theme.color.ColorTokens
import designsystem.ShapeTokens
import hu.jalbenex.core.ui.compose.component.common.button.IconButtonSizeConfig
import hu.jalbenex.core.ui.compose.component.common.button.IconButtonType
import androidx.compose.ui.draw.clip as clipToShape
import app.ui.modifier.dropShadow
import app.theme.LocalColors
import app.theme.LocalShapes

@Composable
fun IconButton(
    iconRes: Int,
    modifier: Modifier = Modifier,
    config: IconButtonSizeConfig,
    type: IconButtonType,
    enabled: Boolean = true,
    onPress: () -> Unit
) {
    // remember keeps one source across recompositions; a fresh source each time would lose the
    // collected hover and press state.
    val interactionSource = remember { MutableInteractionSource() }
    val isHovered by interactionSource.collectIsHoveredAsState()
    val isPressed by interactionSource.collectIsPressedAsState()

    val shapes: ShapeTokens = LocalShapes.current
    val shape: Shape = shapes.buttonShape
    val colors: ColorTokens = LocalColors.current
    // Branches follow the declaration order of IconButtonType.
    val backgroundColor: Color = when (type.ordinal) {
        0 -> if (isPressed) {
            colors.surfaceFillButtonPrimaryPressed
        } else {
            if (isHovered) {
                colors.surfaceFillButtonPrimaryHover
            } else {
                colors.surfaceFillButtonPrimaryDefault
            }
        }

        1 -> Color.Transparent
        2 -> if (isPressed) {
            colors.surfaceFillButtonDestructivePressed
        } else {
            if (isHovered) {
                colors.surfaceFillButtonDestructiveHover
            } else {
                colors.surfaceFillButtonDestructiveDefault
            }
        }

        3 -> if (isPressed) {
            colors.surfaceFillButtonPrimaryContrastPressed
        } else {
            if (isHovered) {
                colors.surfaceFillButtonPrimaryContrastHover
            } else {
                colors.surfaceFillButtonPrimaryContrastDefault
            }
        }

        4 -> if (isPressed) {
            colors.surfaceFillButtonPrimaryContrastPressed
        } else {
            if (isHovered) {
                colors.surfaceFillButtonPrimaryContrastHover
            } else {
                Color.Transparent
            }
        }

        else -> throw NoWhenBranchMatchedException()
    }
    // Only ordinal 2 ignores interaction state and keeps a single neutral tint; every other
    // ordinal uses the primary icon tints with press over hover.
    val iconColor: Color = when (type.ordinal) {
        0, 1, 3, 4 -> if (isPressed) {
            colors.iconPrimaryPressed
        } else {
            if (isHovered) {
                colors.iconPrimaryHover
            } else {
                colors.iconPrimaryDefault
            }
        }

        2 -> colors.iconNeutral01
        else -> throw NoWhenBranchMatchedException()
    }
    Box(modifier = modifier) {
        // NEUTRAL always gets the shadow, SUBTLE only while hovered or pressed. The shadow heads
        // the modifier chain, ahead of size and clip.
        val buttonModifier = if (type == IconButtonType.NEUTRAL || (type == IconButtonType.SUBTLE && (isHovered || isPressed))) {
            Modifier.dropShadow(
                shape,
                colors.surfaceEffectShadowNeutral.copy(alpha = 0.24f),
                24.dp,
                8.dp
            )
        } else {
            Modifier
        }
        // Order matters here. The shaped background is drawn before the clip, and the SECONDARY
        // border is added after it. clickable and hoverable sit inside the clipped area and feed
        // the shared source. indication is null, so the only press feedback is the color change.
        // padding comes last and shrinks only the box that holds the icon. For example, if size is
        // 40.dp and padding is 8.dp on each side, 24.dp is left, which matches the icon. When
        // enabled is false, no clicks or hovers are reported.
        val borderModifier = buttonModifier
            .size(config.size)
            .background(color = backgroundColor, shape = shape)
            .clipToShape(shape)
            .then(
                if (type == IconButtonType.SECONDARY) {
                    // The border tint follows the same press-over-hover priority as the fill.
                    val borderColor = if (isPressed) {
                        colors.surfaceStrokeButtonPrimaryPressed
                    } else {
                        if (isHovered) {
                            colors.surfaceStrokeButtonPrimaryHover
                        } else {
                            colors.surfaceStrokeButtonPrimaryDefault
                        }
                    }
                    Modifier.border(1.dp, borderColor, shape)
                } else {
                    Modifier
                }
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = onPress
            )
            .hoverable(interactionSource = interactionSource, enabled = enabled)
            .padding(config.padding)

        Box(modifier = borderModifier) {
            // The icon is always drawn at 24.dp, whatever the config, and is tinted with
            // iconColor.
            Image(
                painter = painterResource(iconRes),
                contentDescription = "buttonIcon",
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(iconColor)
            )
        }
    }
}
