package app.ui.text

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import app.auth.StringResources

/** The app's strings in Compose, with the overrides of the downloaded language file. */
object ComposeStrings {
    /** A string given by its resource name; a name the app doesn't have is shown as it is. */
    @Composable
    fun resolve(name: String): String = StringResources.getStringByName(LocalContext.current, name, false)

    @Composable
    fun get(@StringRes id: Int): String = StringResources.getString(id, LocalContext.current, false)

    @Composable
    fun format(@StringRes id: Int, vararg formatArgs: Any?): String =
        StringResources.formatString(id, LocalContext.current, *formatArgs)
}

@Composable
fun stringRes(@StringRes id: Int): String = ComposeStrings.get(id)

@Composable
fun formattedStringRes(@StringRes id: Int, vararg formatArgs: Any?): String = ComposeStrings.format(id, *formatArgs)

/** The text with each occurrence of highlight in bold. */
fun annotate(text: String, highlight: String): AnnotatedString = buildAnnotatedString {
    append(text)
    if (highlight.isEmpty()) return@buildAnnotatedString
    var start = text.indexOf(highlight)
    while (start >= 0) {
        addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, start + highlight.length)
        start = text.indexOf(highlight, start + highlight.length)
    }
}

object AnnotatedText {
    fun build(text: String, highlight: String): AnnotatedString = annotate(text, highlight)
}
