package torberex

import android.content.Context
import android.text.SpannedString
import androidx.annotation.StringRes

/** Formats a string resource with its arguments into a label's text. */
object SendingState {
    @JvmStatic
    fun format(context: Context, @StringRes id: Int, vararg args: Any?): SpannedString = SpannedString(context.getString(id, *args))
}
