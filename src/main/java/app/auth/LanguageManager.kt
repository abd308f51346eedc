/*
 * Keeps the chosen language in preferences and derives the locale, the language code and the
 * language file path from it. getLanguage reads the stored value once and caches it, and the other
 * getters build on that cached string. setLanguage checks a new value, replaces the cache, drops
 * the cached locale and writes the preference. setSettingsJson separately keeps the parsed
 * language texts and the raw text.
 */
package app.auth

import android.content.Context
import android.content.SharedPreferences
import java.io.File
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import app.security.SecureStorage

class LanguageManager(private val context: Context, secureStorage: SecureStorage) {

    companion object {
        private const val LANGUAGE_KEY = "LANGUAGE_KEY"
        val languageAliases = mapOf(
            "sl" to "si",
            "sr" to "rs"
        )
        private val localeByCode = mapOf(
            "en" to Locale("en", "US"),
            "hr" to Locale("hr", "HR"),
            "si" to Locale("sl", "SI"),
            "hu" to Locale("hu", "HU"),
            "cz" to Locale("cs", "CZ"),
            "sk" to Locale("sk", "SK"),
            "pl" to Locale("pl", "PL"),
            "ro" to Locale("ro", "RO"),
            "rs" to Locale("sr", "RS")
        )
    }

    private var settingsJson: JSONObject? = null
    /**
     * LazyValue with kind 0 reads secureStorage, which is assigned further down. Because the value
     * is lazy, that read happens only on first use after construction, so nothing initialized
     * above secureStorage may touch preferences.
     */
    var preferences = lazy(LazyValue(this, 0))
    private var rawJson: String? = null
    private var verificationNeeded: Boolean? = null
    /** Whether texts show their copy keys (KEY_DISPLAY_COPY_KEY), once read. */
    var displayCopyKey: Boolean? = null
    private var cachedLanguage: String? = null
    private var cachedLocale: Locale? = null

    val supportedLanguages = context.resources.getStringArray(2130903046)
    private val defaultLanguage = context.getString(2132018087)

    val secureStorage: SecureStorage = secureStorage

    /**
     * Takes the first two characters of the language, so "ab_si" gives "AB"; a value shorter than
     * two characters throws.
     */
    fun getLanguageCode(): String = getLanguage().substring(0, 2).uppercase()

    fun getLanguageFile(): File = File(context.filesDir, "lang_v1_${getLanguage()}.json")

    fun getLanguage(): String {
        if (cachedLanguage == null) {
            // A stored value that is not in supportedLanguages falls back to the default, and the
            // result stays cached until setLanguage replaces it.
            val prefLang = (preferences.value as SharedPreferences).getString("LANGUAGE_KEY", null)
            cachedLanguage = if (prefLang != null) {
                supportedLanguages.find { it == prefLang } ?: defaultLanguage
            } else {
                defaultLanguage
            }
        }
        return cachedLanguage!!
    }

    /**
     * Returns everything from index 3 on, for example "si" from "ab_si", and getLocale uses it as
     * the key into localeByCode.
     */
    fun getCountry(): String = getLanguage().substring(3)

    fun getLocale(): Locale {
        if (cachedLocale == null) {
            val code = getCountry()
            // A country code missing from localeByCode throws instead of falling back to a default
            // locale.
            cachedLocale = localeByCode[code] ?: throw RuntimeException("Unsupported locale for language: $code")
        }
        return cachedLocale!!
    }

    fun getLocaleTag(): String = getLocale().toString()

    fun readLanguageFile(): String? {
        val file = getLanguageFile()
        // Returns null rather than throwing when no file has been written yet for the current
        // language.
        return if (!file.exists()) null else file.readText()
    }

    fun setLanguage(value: String) {
        val isSupported = supportedLanguages.contains(value)
        if (!isSupported) {
            throw RuntimeException("Unsupported language: $value")
        }
        // Only the locale cache is cleared, because the new language goes straight into
        // cachedLanguage; commit then writes the preference synchronously.
        cachedLocale = null
        cachedLanguage = value
        val editor = (preferences.value as SharedPreferences).edit()
        editor.putString(LANGUAGE_KEY, value)
        editor.commit()
    }

    fun setSettingsJson(json: String?) {
        if (json != null) {
            try {
                settingsJson = JSONObject(json).also { strings ->
                    // The language file's texts override the app's own strings of the same name.
                    StringResources.setOverrides(strings.keys().asSequence().associateWith { strings.optString(it) })
                }
            } catch (exception: JSONException) {
                // On malformed JSON the error is logged and the earlier settingsJson stays in
                // place, while rawJson below still takes the new text.
                Timber.tag("LanguageManager").e(exception)
            }
        }
        rawJson = json
    }
}
