/*
 * A button built from a label between a start and an end image, inflated into this frame. The init
 * block finds the three children, throws with the missing id's name if one is absent, and wraps
 * them in IconButtonContent. It then applies styled attributes for text, enabled state, size,
 * drawables, colors, caps and an optional cut-corner background. The enabled state is passed on to
 * all three children. Text can be set directly or, through RemoteTextSink, as a string resource
 * id.
 */
package hu.jalbenex.core.ui.common

import app.ui.getStringOrResource
import resources.AttrStyleables
import app.auth.getString
import app.ui2.RemoteTextSink
import databinding.IconButtonContent
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBindings
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import java.util.Locale

class CoreButton(context: Context, attr: AttributeSet?) :
    FrameLayout(context, attr, R.attr.coreButtonStyle), RemoteTextSink {
    private val vb: IconButtonContent

    init {
        LayoutInflater.from(context).inflate(R.layout.core_button, this, true)
        // Each lookup fails at construction with the resource name, instead of failing later on
        // first use.
        val imageStart = ViewBindings.findChildViewById<ImageView>(this, R.id.imageStart)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.imageStart)
            )
        val imageEnd = ViewBindings.findChildViewById<ImageView>(this, R.id.imageEnd)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.imageEnd)
            )
        val label = ViewBindings.findChildViewById<TextView>(this, R.id.label)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.label)
            )
        vb = IconButtonContent(this, imageStart, imageEnd, label)

        isClickable = true
        isFocusable = true
        // Values come from the layout, then the theme's coreButtonStyle, then the default style
        // resource.
        val ta = context.obtainStyledAttributes(
            attr,
            AttrStyleables.CoreButton,
            R.attr.coreButtonStyle,
            R.style.Widget_Mol_CoreButton
        )

        // The text is set before the all-caps step below, because that step uppercases whatever
        // the label already holds.
        setText(ta.getStringOrResource(3, this))
        // This goes through the overridden setEnabled, which touches vb, so it has to follow the
        // binding's creation above.
        isEnabled = ta.getBoolean(0, true)

        // -1 marks an absent size, so the label keeps its layout's size.
        val textSize = ta.getDimensionPixelSize(1, -1)
        if (textSize != -1) {
            vb.label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        }

        if (ta.hasValue(7)) {
            vb.imageStart.background = ta.getDrawable(7)
        }

        if (ta.hasValue(5)) {
            vb.imageEnd.background = ta.getDrawable(5)
        }

        if (ta.hasValue(6)) {
            vb.label.compoundDrawablePadding = ta.getDimensionPixelSize(6, 0)
        }

        // A single color list drives the label text and both image tints, so all three change
        // together with state.
        if (ta.hasValue(2)) {
            val colorStateList = ta.getColorStateList(2)
            vb.label.setTextColor(colorStateList)
            ViewCompat.setBackgroundTintList(vb.imageEnd, colorStateList)
            ViewCompat.setBackgroundTintList(vb.imageStart, colorStateList)
        }

        if (ta.getBoolean(4, false)) {
            vb.label.isAllCaps = true
            vb.label.text = vb.label.text.toString().uppercase(Locale.ROOT)
        }

        if (ta.hasValue(8) || ta.hasValue(10)) {
            // Cut bottom right corner, sized relative to the height (40% by default)
            val shapeDrawable = MaterialShapeDrawable(
                ShapeAppearanceModel.builder()
                    .setBottomRightCorner(
                        CornerFamily.CUT,
                        RelativeCornerSize(ta.getFraction(9, 1, 1, 0.4f))
                    )
                    .build()
            )
            // Fill and stroke are independent; a stroke color without a width attribute gets width
            // 0.
            if (ta.hasValue(8)) {
                shapeDrawable.fillColor = ta.getColorStateList(8)
            }
            if (ta.hasValue(10)) {
                shapeDrawable.strokeColor = ta.getColorStateList(10)
                shapeDrawable.strokeWidth = ta.getDimension(11, 0f)
            }
            background = shapeDrawable
        }

        // Recycled only after every read above.
        ta.recycle()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        vb.imageStart.isEnabled = enabled
        vb.label.isEnabled = enabled
        vb.imageEnd.isEnabled = enabled
    }

    fun getText(): CharSequence? {
        // Returns a plain String, so any spans on the label are dropped.
        return vb.label.text?.toString()
    }

    fun setText(text: CharSequence?) {
        vb.label.text = text
    }

    override fun setTextRemote(value: Int?) {
        // A null id clears the text.
        setText(value?.let { getString(it, context, false) })
    }
}
