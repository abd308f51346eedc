/*
 * Formats a number in an EditText with a space every three integer digits and leaves any trailing
 * decimal part after '.' or ',' untouched.
 */
package ui.formatter

import android.text.Editable
import android.widget.EditText

class ThousandsSeparatorWatcher(text:EditText):SeparatorTextWatcher(text,' ') {
    val fullPattern = Regex("\\d{1,3}( \\d{3})*([.,]\\d*)?")
    val groupPattern = Regex("([.,]\\d*)$")

    override fun reformat(original: String, s: Editable) {
        deleteSeparators(original,s)

        val groupRegs = groupPattern.find(s)
        // groupLength counts the decimal mark and its digits, so s.length - groupLength is the
        // integer part, including the separators as they are inserted.
        val groupLength = if(groupRegs != null) groupRegs.groupValues[1].length else 0
        val remainingDigits = (s.length - groupLength) % 3
        val filters = s.filters
        s.filters = arrayOf()
        // Groups of three digits before the matched trailing part; the first group holds the remainder
        val firstIndex = if (remainingDigits != 0) 0 else 1
        var index = firstIndex
        // For "1234567" the remainder is 1, and positions 1 then 5 give "1 234 567"; for "123456",
        // firstIndex 1 gives only position 3, which yields "123 456".
        while(index * 3 + remainingDigits + index - firstIndex < s.length - groupLength){
            if ((remainingDigits + index) != 0) {
                s.insert(index * 3 + remainingDigits + index - firstIndex,separator.toString())
            }
            ++index
        }
        s.filters = filters
        skipSeparator(s)
    }

    override fun matches(original: String): Boolean = fullPattern.matches(original)
}
