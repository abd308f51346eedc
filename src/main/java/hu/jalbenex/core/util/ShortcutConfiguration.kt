package hu.jalbenex.core.util

import androidx.annotation.StringRes
import hu.jalbenex.core.R

/** The launcher shortcuts: each opens the main screen with its action. */
enum class ShortcutConfiguration(val id: String, val action: String, @StringRes val label: Int) {
    MOBILE_PAYMENT("mobile_payment", "SHORTCUT_ACTION_MOBILE_PAYMENT", R.string.shortcut_mobile_payment),
    SHOW_LOYALTY_CARD("show_loyalty_card", "SHORTCUT_ACTION_SHOW_LOYALTY_CARD", R.string.shortcut_show_loyalty_card),
}
