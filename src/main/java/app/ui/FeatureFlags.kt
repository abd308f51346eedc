/*
 * Static helpers for Java and Kotlin callers. Language settings and customer features come from
 * the application's component, reached by casting the application context to CoreApplication. The
 * other helpers wrap system services for vibration, night mode and the clipboard.
 */
package app.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import app.auth.LanguageManager
import hu.jalbenex.core.CoreApplication
import hu.jalbenex.core.data.network.model.customer.Feature

/** Device and account helpers the screens share. */
object FeatureFlags {
    /** The app's current language settings. */
    class Settings(private val languageManager: LanguageManager) {
        /**
         * Read from the language manager on each access, so a changed language shows without
         * building a new Settings.
         */
        val language: String get() = languageManager.getLanguage()
        val country: String get() = languageManager.getCountry()
    }

    @JvmStatic
    fun getInstance(context: Context) = Settings(component(context).languageManager)

    /** Whether the signed-in customer has [feature] enabled. */
    @JvmStatic
    fun isEnabled(context: Context?, feature: Feature): Boolean =
        context != null && component(context).persistentDataSource.customer?.enabledFeatures?.contains(feature) == true

    /**
     * Fails with a cast error if the application is not a CoreApplication.
     */
    private fun component(context: Context) = (context.applicationContext as CoreApplication).component()

    /**
     * From Android 12 (API 31) the vibrator comes from VibratorManager; older versions use the
     * deprecated vibrator service.
     */
    @JvmStatic
    fun vibrator(context: Context): Vibrator =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }

    /** Whether the current configuration uses the night (dark) theme. */
    @JvmStatic
    fun isDarkMode(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    @JvmStatic
    fun copyToClipboard(context: Context, label: String, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Replaces whatever the clipboard held before.
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
    }
}
