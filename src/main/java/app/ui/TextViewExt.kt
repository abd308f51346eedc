/*
 * Styles the first or last match of a substring in a TextView, optionally adding the theme's
 * secondary font, a click action, a text appearance and a colour, then sets the spanned text back.
 * Also provides phone-dial and strike-through helpers.
 */
package app.ui

import android.graphics.Paint
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import androidx.core.content.res.ResourcesCompat
import app.auth.CustomTypefaceSpan
import app.auth.ThemeAttributes
import app.ui2.NoUnderlineClickableSpan
import hu.jalbenex.core.R
import clicks.setOnClick as setClickListener

fun TextView.highlightText(
    highlightedText: String,
    typefaceApplied: Boolean,
    @ColorRes highlightColor: Int? = null,
    languageManager: ButtonClickAction? = null,
    ignoreCase: Boolean = false,
    fromEnd: Boolean = false,
    @StyleRes appearance: Int? = null
) {
    if (highlightedText.isEmpty()) return
    // ignoreCase affects only the search; the span length is taken from highlightedText.
    val startIndex =
        if (fromEnd) this.text.lastIndexOf(
            highlightedText,
            ignoreCase = ignoreCase
        ) else this.text.indexOf(
            highlightedText,
            ignoreCase = ignoreCase
        )

    // When there is no match, the text is left untouched.
    if (startIndex < 0) return

    val span = SpannableString(this.text)

    if (typefaceApplied) {
        // The font comes from the theme's secondaryFontFamily attribute; the !! throws if it
        // cannot be loaded.
        val font = ResourcesCompat.getFont(
            context,
            ThemeAttributes.resolveAttributeResourceId(context, R.attr.secondaryFontFamily)
        )
        span.setSpan(
            CustomTypefaceSpan(font!!),
            startIndex,
            startIndex + highlightedText.length,
            0
        )
    }
    // The click span wraps languageManager together with this view.
    languageManager?.let {
        span.setSpan(
            NoUnderlineClickableSpan(UnitCallback(languageManager, this)),
            startIndex,
            startIndex + highlightedText.length,
            0
        )
        // Without LinkMovementMethod, taps on the clickable span do not reach its handler.
        movementMethod = LinkMovementMethod.getInstance()
    }
    appearance?.let {
        span.setSpan(
            TextAppearanceSpan(this.context, it),
            startIndex,
            startIndex + highlightedText.length,
            0
        )
    }
    highlightColor?.let {
        span.setSpan(
            ForegroundColorSpan(this.context.getColor(it)),
            startIndex,
            startIndex + highlightedText.length,
            0
        )
    }

    // Only the one matched occurrence is styled.
    this.text = span
}

fun TextView.makePhoneClickable() {
    // setClickListener is the aliased import of clicks.setOnClick.
    setClickListener(DialClickListener(this))
}

fun TextView.strikeThrough() {
    // OR keeps the paint flags that were already set.
    this.paintFlags = this.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}
