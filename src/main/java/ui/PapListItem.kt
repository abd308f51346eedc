package ui

import android.content.Context
import androidx.annotation.StringRes
import app.auth.ListItem
import app.auth.StringResources

/** A row of the pay-at-pump and payment lists. */
interface PapListItem : ListItem

/** The text of [resId] formatted with [args], with the language file's overrides. */
fun stringResources(@StringRes resId: Int, context: Context, vararg args: Any?): String =
    StringResources.formatString(resId, context, *args)
