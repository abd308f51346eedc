/*
 * A text view that implements RemoteTextSink by loading strings from resource ids, and that can
 * hide itself when the loaded text is empty. hideWhenEmpty is read from XML once. It then governs
 * both the XML text binding and later setTextRemote calls.
 */
package hu.jalbenex.core.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import app.auth.getString
import app.ui.ButtonClickAction
import app.ui.getStringOrResource
import app.ui.highlightText
import app.ui.readTextAttribute
import app.ui2.RemoteTextSink
import hu.jalbenex.core.R

open class RemoteTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs), RemoteTextSink {
    val hideWhenEmpty: Boolean

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.RemoteTextView, 0, 0)
        // This must be assigned before readTextAttribute, because its binder calls setTextRemote,
        // which reads hideWhenEmpty.
        hideWhenEmpty = ta.getBoolean(R.styleable.RemoteTextView_hideWhenEmpty, false)
        attrs.readTextAttribute(context, hideWhenEmpty = hideWhenEmpty, binder = { setTextRemote(it) })
        if (ta.hasValue(R.styleable.RemoteTextView_title)) {
            ta.getStringOrResource(R.styleable.RemoteTextView_title, this)?.let { highlightText(it, true) }
        }
        ta.recycle()
    }

    fun setRemoteText(@StringRes mdlString: Int, tintColor: Int? = null, clickAction: ButtonClickAction? = null) {
        highlightText(getString(mdlString, context, false), true, tintColor, clickAction)
    }

    override fun setTextRemote(@StringRes resId: Int?) {
        // A null id clears the text. Once hidden, the view is not made visible again here, even
        // when a later text is non-empty.
        text = if (resId == null) null else getString(resId, context, hideWhenEmpty)
        if (hideWhenEmpty && text.isNullOrEmpty()) {
            visibility = View.GONE
        }
    }
}
