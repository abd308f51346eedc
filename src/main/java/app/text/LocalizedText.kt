package app.text

import android.content.Context
import androidx.annotation.StringRes
import app.auth.StringResources

/** The string resource this id names, with the language file's overrides. */
fun @receiver:StringRes Int.toLocalizedString(context: Context, hideWhenEmpty: Boolean): String =
    StringResources.getString(this, context, hideWhenEmpty)
