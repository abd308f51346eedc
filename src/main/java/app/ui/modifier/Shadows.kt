package app.ui.modifier

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A blurred shadow of the shape, drawn behind the content and moved down by offsetY. */
fun Modifier.dropShadow(shape: Shape, color: Color, blur: Dp = 8.dp, offsetY: Dp = 2.dp): Modifier =
    coloredShadow(shape, color, blur, offsetY)

/**
 * A blurred shadow of the shape in the given colour, moved by offsetX and offsetY; a negative
 * spread draws it smaller than the shape.
 */
fun Modifier.coloredShadow(
    shape: Shape,
    color: Color,
    blur: Dp,
    offsetY: Dp,
    spread: Dp = 0.dp,
    offsetX: Dp = 0.dp,
): Modifier = drawBehind {
    val spreadPx = spread.toPx()
    val outline = shape.createOutline(
        size.copy(width = size.width + 2 * spreadPx, height = size.height + 2 * spreadPx),
        layoutDirection,
        this,
    )
    val paint = Paint().apply {
        asFrameworkPaint().apply {
            this.color = android.graphics.Color.TRANSPARENT
            setShadowLayer(blur.toPx(), 0f, 0f, color.toArgb())
        }
    }
    drawIntoCanvas { canvas ->
        canvas.save()
        canvas.translate(offsetX.toPx() - spreadPx, offsetY.toPx() - spreadPx)
        canvas.drawOutline(outline, paint)
        canvas.restore()
    }
}

/** A click target that shrinks a little while it is pressed. */
fun Modifier.pressable(onPress: () -> Unit): Modifier = composed {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    scale(if (isPressed) 0.97f else 1f)
        .clickable(interactionSource = interactionSource, indication = null, onClick = onPress)
}
