/*
 * After every edit, swaps the search field's typeface: bold while the field holds any text,
 * regular once it is empty.
 */
package app.ui2

import android.text.Editable
import android.text.TextWatcher
import hu.jalbenex.core.ui.common.CoreSearchEditText
import androidx.core.content.res.ResourcesCompat

class FontSwitchingTextWatcher(private val searchEditText: CoreSearchEditText) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // The length is read from the inner edit text rather than from s. The font is loaded from
        // resources again on every change, for example bold for "a" and regular after it is
        // deleted.
        searchEditText.editText.typeface = ResourcesCompat.getFont(searchEditText.context,
            if (searchEditText.editText.text.length > 0) searchEditText.boldFont else searchEditText.regularFont)
    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
