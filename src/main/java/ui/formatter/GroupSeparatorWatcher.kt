/*
 * Formats EditText input by inserting '-' after each digit group listed in groupSizes, which here
 * is one group of two, whenever the text fails the regex built from those sizes.
 */
package ui.formatter

import android.text.Editable
import android.widget.EditText

class GroupSeparatorWatcher(text:EditText):SeparatorTextWatcher(text,'-') {
    val groupSizes:List<Int> = listOf(2)
    val pattern:Regex

    init {
        var re = ""
        groupSizes.forEachIndexed {index,size ->
            re += "\\d{" + size + "}"
            re += if(index < groupSizes.size ) separator else '$'
        }
        pattern = Regex(re)
    }

    override fun reformat(original: String, s: Editable) {
        deleteSeparators(original,s)
        if(s.isEmpty()){
            return
        }
        val filters = s.filters
        // Input filters are removed while inserting so they cannot reject the separators, and they
        // are restored afterwards.
        s.filters = arrayOf()
        groupSizes.onEachIndexed { index, it ->
            val x = groupSizes.subList(0, index+1).sum() + index
            if (x < s.length) {
                s.insert(x, separator.toString())
            }
        }
        s.filters = filters
        skipSeparator(s)
    }

    override fun matches(original: String): Boolean = pattern.matches(original)
}
