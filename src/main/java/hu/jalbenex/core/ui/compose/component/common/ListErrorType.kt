package hu.jalbenex.core.ui.compose.component.common

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** What an empty or failed list shows: an icon, a title and an optional description. */
data class ListErrorType(
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    @StringRes val description: Int? = null,
)
