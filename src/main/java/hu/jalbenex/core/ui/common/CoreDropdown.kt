/*
 * A CoreEditText variant with a dropdown layout. An attribute can strip the edit text's compound
 * drawables. While in error state those drawables are tinted with the error color, and the tint is
 * removed when the error is cleared. Clicks on the edit text go through ClickActionListener.
 */
package hu.jalbenex.core.ui.common

import resources.AttrStyleables
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.TextViewCompat
import app.ui2.ClickActionListener
import app.ui.ViewExtensions

class CoreDropdown(context: Context, attrs: AttributeSet?) : CoreEditText(context, attrs, 0) {

    init {
        context.obtainStyledAttributes(
            attrs,
            AttrStyleables.CoreDropdown,
            R.attr.coreMaterialDropDownStyle,
            R.style.Widget_Mol_CoreDropdown
        ).apply {
            // When the flag is true, all four compound drawables are removed.
            getBoolean(0, false)
                .also { if (it) editText!!.setCompoundDrawables(null, null, null, null) }
            recycle()
        }
    }

    override fun setCoreErrorState(isError: Boolean) {
        super.setCoreErrorState(isError)
        // A null tint restores the drawables' own colors when the error is turned off.
        TextViewCompat.setCompoundDrawableTintList(
            editText!!,
            if (isError) ColorStateList.valueOf(context.getColor(androidx.appcompat.R.color.error_color_material_dark)) else null
        )
    }

    fun setOnEditTextClickListener(listener: (View) -> Unit) {
        // Registers the listener on the edit text rather than the whole view.
        ViewExtensions.setClickListener(editText!!, ClickActionListener(listener, 0))
    }

    override fun clearErrorState() {
        super.clearErrorState()
        TextViewCompat.setCompoundDrawableTintList(editText!!, null)
    }

    override val layoutRes: Int
        get() = R.layout.core_dropdown
}
