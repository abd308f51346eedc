package hu.jalbenex.core.ui.common

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import app.auth.getString
import app.ui.readTextAttribute
import o.r_2

class RemoteRadioButton(context: Context, attrs: AttributeSet?) : r_2(context, attrs) {
    init {
        // Routes the XML text attribute through setTextRemote.
        attrs.readTextAttribute(context, binder = { setTextRemote(it) })
    }

    fun setTextRemote(@StringRes resId: Int) {
        // Passes false where RemoteTextView passes its hideWhenEmpty.
        text = getString(resId, context, false)
    }
}
