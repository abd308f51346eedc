/*
 * Stand-in for the text field of Adyen Checkout 5's card and SEPA forms (ui-core), which the
 * registry does not serve: an EditText that tells its listener each changed text.
 */
package com.adyen.checkout.ui.core.internal.ui.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

open class AdyenTextInputEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    /** Told the field's text after every change. */
    fun interface Listener {
        fun onTextChanged(editable: Editable)
    }

    private var listener: Listener? = null

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable) {
                listener?.onTextChanged(s)
            }
        })
    }

    fun setOnChangeListener(listener: Listener) {
        this.listener = listener
    }
}
