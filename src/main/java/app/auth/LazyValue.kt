package app.auth

import hu.jalbenex.core.ui.common.RegistrationLoadingView

/**
 * Lazy initializer selected by [kind]: 0 yields the language preferences of a [LanguageManager],
 * any other value the "||"-separated text parts of a [RegistrationLoadingView].
 */
class LazyValue(private val target: Any, private val kind: Int) : () -> Any? {
    /**
     * target is cast according to kind, so a target of the wrong type throws ClassCastException.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> (target as LanguageManager).secureStorage.getPreferences()
            else -> {
                // A string without "||" yields a one-element list.
                val string = (target as RegistrationLoadingView).context.getString(2132018118)
                string.split("||")
            }
        }
    }
}
