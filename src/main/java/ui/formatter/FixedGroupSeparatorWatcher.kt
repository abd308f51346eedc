/*
 * Formats EditText input into space-separated groups of four characters and rebuilds the
 * separators whenever the text stops matching the pattern from PatternBuilder.
 */
package ui.formatter

import android.text.Editable
import android.widget.EditText
import util.PatternBuilder

class FixedGroupSeparatorWatcher(et:EditText):SeparatorTextWatcher(et,' ') {
    val groupSize = 4
    val pattern = Regex(PatternBuilder.build(4, 4, "", separator.toString(), ""))

    override fun reformat(original: String, s: Editable) {
        deleteSeparators(original,s)

        val filters = s.filters
        s.filters = arrayOf()
        var index = 0
        // Separator n goes at (n+1)*4+n, so at 4, 9, 14 and so on; "123456789" becomes "1234 5678
        // 9", and no separator is added at the end.
        while((index + 1) * groupSize + index < s.length){
            s.insert((index + 1) * groupSize + index,separator.toString())
            ++index
        }
        s.filters = filters
        skipSeparator(s)
    }

    override fun matches(original: String): Boolean = pattern.matches(original)
}
