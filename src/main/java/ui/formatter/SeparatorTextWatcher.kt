/*
 * Base TextWatcher for separator formatting: when the text fails matches, afterTextChanged passes
 * it to the subclass's reformat, which calls deleteSeparators, reinserts the separators and ends
 * with skipSeparator.
 */
package ui.formatter

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.util.LinkedList

abstract class SeparatorTextWatcher(val editText:EditText, val separator:Char):TextWatcher {
    /**
     * Set during reformat so that the afterTextChanged calls caused by its own edits return at
     * once instead of recursing.
     */
    var updating:Boolean = false

    abstract fun reformat(original:String,s:Editable)
    abstract fun matches(original:String):Boolean

    /**
     * The indices come from original, so s must still hold that text; deleting from the last index
     * backwards keeps the earlier indices valid.
     */
    fun deleteSeparators(original:String,s:Editable){
        val indices = LinkedList<Int>()
        var i = original.indexOf(separator, 0)
        while (i >= 0) {
            indices.offerLast(i)
            i=original.indexOf(separator, i + 1)
        }
        i=indices.size-1
        while (i >= 0) {
            val index = indices.removeLast()
            s.delete(index , index+1)
            i--
        }
    }

    /**
     * Moves the cursor back in front of a separator that sits just before it; a cursor at position
     * 0 is left unchanged.
     */
    fun skipSeparator(s:Editable){
        val leftSelection = editText.selectionStart
        if (leftSelection > 0) {
            val previousCharIndex = leftSelection - 1
            val previousChar = s[previousCharIndex]
            if (previousChar == separator) {
                editText.setSelection(previousCharIndex)
            }
        }
    }

    override fun beforeTextChanged(s:CharSequence?, start:Int, count:Int, after:Int) {

    }
    override fun onTextChanged(s:CharSequence?, start:Int, before:Int, count:Int) {
    }

    override fun afterTextChanged(s: Editable) {
        val original = s.toString()
        if (!updating && !matches(original)) {
            updating = true
            reformat(original,s)
            updating = false
        }
    }
}
