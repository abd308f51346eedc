package app.strings

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.Fragment
import app.auth.StringResources
import app.ui.FragmentStrings

/** The string [resId] in a composable, with the language file's overrides. */
@Composable
fun localizedString(@StringRes resId: Int): String = StringResources.getString(resId, LocalContext.current, false)

fun Fragment.localizedString(@StringRes resId: Int, hideWhenEmpty: Boolean): String =
    FragmentStrings.resolve(this, resId, hideWhenEmpty)
