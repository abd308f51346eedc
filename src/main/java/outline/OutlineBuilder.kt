package outline

import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * The outline that casts a view's shadow: a rounded rectangle [width] wide (the view's width when
 * unset) with [cornerRadius], drawn [shadowRadius] inside the view's edges so that the shadow
 * shows around it.
 */
class OutlineBuilder(val context: Context) : ViewOutlineProvider() {
    var width: Int? = null
    var cornerRadius: Int = 0
    var shadowRadius: Int = 0

    override fun getOutline(view: View, outline: Outline) {
        val right = width ?: view.width
        outline.setRoundRect(shadowRadius, shadowRadius, right - shadowRadius, view.height - shadowRadius, cornerRadius.toFloat())
    }
}
