/*
 * A radio button whose XML text attribute is routed through setTextRemote, which sets the text
 * from a string resource id via getString.
 */
package hu.jalbenex.core.ui.common

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import app.auth.getString
import app.ui.readTextAttribute
import androidx.appcompat.widget.AppCompatRadioButton

class RemoteRadioButton(context: Context, attrs: AttributeSet?) : AppCompatRadioButton(context, attrs) {
    init {
        attrs.readTextAttribute(context, binder = { setTextRemote(it) })
    }

    fun setTextRemote(@StringRes resId: Int) {
        text = getString(resId, context, false)
    }
}
