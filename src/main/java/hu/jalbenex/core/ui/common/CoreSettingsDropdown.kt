/*
 * A settings row with an icon and two lines of text, inflated from a layout into this
 * ConstraintLayout. In init, each of the icon, top text and bottom text is set from its styled
 * attribute only when that attribute is present; otherwise the layout's own values remain. After
 * construction, the texts can be replaced by a CharSequence or a string resource, and the icon by
 * a drawable resource.
 */
package hu.jalbenex.core.ui.common

import app.ui.getStringOrResource
import app.ui.resolveString

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.withStyledAttributes

class CoreSettingsDropdown(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Looked up lazily after init has inflated the layout; accessing these earlier would find no
     * views.
     */
    private val iconView by lazy {
        findViewById<ImageView>(R.id.settings_dropdown_icon)
    }
    private val bottomTextView by lazy {
        findViewById<RemoteTextView>(R.id.settings_dropdown_label)
    }
    private val topTextView by lazy {
        findViewById<RemoteTextView>(R.id.settings_dropdown_text)
    }

    /**
     * Reading returns a String copy of the shown text, so any spans are dropped.
     */
    var bottomText: CharSequence?
        get() = bottomTextView.text?.toString()
        set(value) {
            bottomTextView.text = value
        }

    var topText: CharSequence?
        get() = topTextView.text?.toString()
        set(value) {
            topTextView.text = value
        }

    fun setImageResource(@DrawableRes resId: Int) {
        iconView.setImageResource(resId)
    }

    /**
     * The resource variants go through resolveString and then the CharSequence setters.
     */
    fun setBottomText(@StringRes resId: Int) {
        bottomText = resolveString(resId, context, false)
    }

    fun setTopText(@StringRes resId: Int) {
        topText = resolveString(resId, context, false)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_settings_dropdown, this, true)
        context.withStyledAttributes(attrs, R.styleable.CoreSettingsDropdown) {
            if (hasValue(0)) {
                iconView.setImageDrawable(getDrawable(0))
            }
            if (hasValue(2)) {
                topTextView.text = getStringOrResource(2, this@CoreSettingsDropdown)
            }
            if (hasValue(1)) {
                bottomTextView.text = getStringOrResource(1, this@CoreSettingsDropdown)
            }
        }
    }
}
