/*
 * A check box that binds its XML text attribute through setTextRemote. When a title attribute is
 * set, it passes the resolved title to highlightText.
 */
package hu.jalbenex.core.ui.common

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import app.auth.getString
import app.ui.getStringOrResource
import app.ui.highlightText
import app.ui.readTextAttribute
import hu.jalbenex.core.R
import androidx.appcompat.widget.AppCompatCheckBox

class RemoteCheckBox(context: Context, attrs: AttributeSet?) : AppCompatCheckBox(context, attrs) {
    init {
        context.obtainStyledAttributes(attrs, R.styleable.RemoteCheckBox, 0, 0).apply {
            attrs.readTextAttribute(context, binder = { setTextRemote(it) })
            if (hasValue(R.styleable.RemoteCheckBox_title)) {
                // This runs after the text attribute is bound, and it is skipped when
                // getStringOrResource returns null.
                getStringOrResource(R.styleable.RemoteCheckBox_title, this@RemoteCheckBox)?.let { title ->
                    highlightText(title, true)
                }
            }
            recycle()
        }
    }

    fun setTextRemote(@StringRes resId: Int) {
        text = getString(resId, context, false)
    }
}
