/*
 * A button whose text comes from a string resource id through getString. The XML text attribute is
 * read in init and routed through setTextRemote.
 */
package hu.jalbenex.core.ui.common

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import app.auth.getString
import app.ui.readTextAttribute

class RemoteButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {
    init {
        attrs.readTextAttribute(context, binder = { setTextRemote(it) })
    }

    fun setTextRemote(@StringRes resId: Int) {
        text = getString(resId, context, false)
    }
}
