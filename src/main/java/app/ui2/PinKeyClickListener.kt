/*
 * Appends the clicked key's tag, which must be a String, as a digit to the PIN input.
 */
package app.ui2

import android.view.View
import hu.jalbenex.core.ui.common.CorePinInputView

class PinKeyClickListener(private val pinInput: CorePinInputView) : View.OnClickListener {
    override fun onClick(v: View) { pinInput.appendDigit(v.tag as String) }
}
