package app.ui.util

import androidx.compose.ui.graphics.Color

/** The colour written as [hex] ("#RRGGBB" or "#AARRGGBB"); null when there is none or it can't be read. */
fun parseColorOrNull(hex: String?): Color? = hex?.let { runCatching { Color(android.graphics.Color.parseColor(it)) }.getOrNull() }
