/*
 * Builds a launcher shortcut from a ShortcutConfiguration and publishes it as a dynamic shortcut.
 * Its label comes from the configuration's string resource, and its intent is the result of
 * calling [mainIntent] with the configuration's action set on it.
 */
package app.auth

import android.content.Context
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import hu.jalbenex.core.util.ShortcutConfiguration

/** Publishes the app's launcher shortcuts, each starting [mainIntent] with the shortcut's action. */
class ShortcutHelper(private val context: Context, private val mainIntent: () -> Intent) {

    fun addShortcut(configuration: ShortcutConfiguration) {
        val shortcut = ShortcutInfoCompat.Builder(context, configuration.id)
            .setShortLabel(context.getString(configuration.label))
            .setIntent(mainIntent().setAction(configuration.action))
            .build()
        // pushDynamicShortcut adds the shortcut, or updates the one already published under the
        // same id.
        ShortcutManagerCompat.pushDynamicShortcut(context, shortcut)
    }
}
