/*
 * Wraps an EditText inflated from a layout and exposes its hint, text and enabled state as if they
 * belonged to this FrameLayout. Styled attributes supply the text, hint, input type and enabled
 * state, and a FontSwitchingTextWatcher built with this view is added to watch every text change.
 */
package hu.jalbenex.core.ui.common

import app.ui.getStringOrResource
import app.ui.resolveString
import app.ui2.FontSwitchingTextWatcher

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout

import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.core.content.withStyledAttributes

open class CoreSearchEditText(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    var hint: CharSequence?
        get() = editText.hint
        set(value) {
            editText.hint = value
        }

    /**
     * The getter returns a String copy of the current text, not the live Editable.
     */
    var text: CharSequence?
        get() = editText.text?.toString()
        set(value) {
            editText.setText(value)
        }

    /**
     * Inflated without attaching so that init can apply attributes before adding it with addView.
     * It is declared before init so that it already exists when init runs.
     */
    val editText = LayoutInflater.from(context).inflate(R.layout.view_search_edit_text, this, false) as EditText

    /**
     * Open so that a subclass can supply other font resources.
     */
    @get:FontRes
    open val boldFont: Int
        get() = R.font.sf_pro_medium
    @get:FontRes
    open val regularFont: Int
        get() = R.font.sf_pro_regular

    init {
        context.withStyledAttributes(attrs, R.styleable.CoreSearchEditText) {
            text = getStringOrResource(1, this@CoreSearchEditText)
            hint = getStringOrResource(2, this@CoreSearchEditText)
            editText.inputType = getInt(3, InputType.TYPE_CLASS_TEXT)
            isEnabled = getBoolean(0, true)
        }

        addView(editText)
        editText.addTextChangedListener(FontSwitchingTextWatcher(this))
    }

    /**
     * Unlike setText below, the hint goes through resolveString instead of the EditText resource
     * overload.
     */
    fun setHint(@StringRes resId: Int) {
        editText.hint = resolveString(resId, context, false)
    }

    fun setText(@StringRes resId: Int) {
        editText.setText(resId)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        editText.isEnabled = enabled
    }
}
