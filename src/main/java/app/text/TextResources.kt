package app.text

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** The text of a string resource in a composable. */
@Composable
fun textResource(@StringRes id: Int): String = stringResource(id)

/** A string resource filled with [args] in a composable. */
@Composable
fun formattedTextResource(@StringRes id: Int, vararg args: Any): String = stringResource(id, *args)
