/*
 * Describes one tab: its label plus an optional content description and colour resources.
 */
package app.ui2

import androidx.annotation.ColorRes

data class TabData(
    val label: String,
    @ColorRes val textColor: Int = 2131101408,
    val contentDescription: String? = null,
    @ColorRes val backgroundColor: Int? = null
)
