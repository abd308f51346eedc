/*
 * Property delegates over the secure SharedPreferences, with one subclass per value type. Reads go
 * through each subclass's read(), which supplies the fallback for an absent key. Writes go through
 * put, but assigning null removes the key instead.
 */
package app.persistence.prefs

import android.content.SharedPreferences
import app.security.SecureStorage
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property kept in the secure preferences under key; null removes it. */
abstract class Preference<T>(
    secureStorage: SecureStorage,
    protected val key: String,
    private val commitOnChange: Boolean = false
) : ReadWriteProperty<Any?, T> {
    /**
     * Fetched once when the property is built; every later read and write uses this instance.
     */
    protected val prefs: SharedPreferences = secureStorage.getPreferences()

    protected abstract fun read(): T
    /**
     * T & Any limits put to non-null values, because setValue handles null itself.
     */
    protected abstract fun SharedPreferences.Editor.put(value: T & Any)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = read()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // Removing the key on null makes the next read fall back to the subclass's default.
        val editor = prefs.edit().apply { if (value == null) remove(key) else put(value) }
        // commit blocks until the write is stored; apply writes in the background.
        if (commitOnChange) editor.commit() else editor.apply()
    }
}

class BooleanPreference(secureStorage: SecureStorage, key: String, private val default: Boolean) :
    Preference<Boolean>(secureStorage, key) {
    /**
     * Never null: a missing key reads as default.
     */
    override fun read() = prefs.getBoolean(key, default)
    override fun SharedPreferences.Editor.put(value: Boolean) { putBoolean(key, value) }
}

/** A Boolean that may be unset; the default stands in until it is set. */
open class OptionalBooleanPreference(secureStorage: SecureStorage, key: String, private val default: Boolean?) :
    Preference<Boolean?>(secureStorage, key) {
    /**
     * contains is checked first, so a missing key returns default, which may be null, and never
     * the false placeholder.
     */
    override fun read() = if (prefs.contains(key)) prefs.getBoolean(key, false) else default
    override fun SharedPreferences.Editor.put(value: Boolean) { putBoolean(key, value) }
}

class NullableBooleanPreference(secureStorage: SecureStorage, key: String, default: Boolean?) :
    OptionalBooleanPreference(secureStorage, key, default)

class IntPreference(secureStorage: SecureStorage, key: String, private val default: Int?) :
    Preference<Int?>(secureStorage, key) {
    /**
     * As with the Boolean variant, a missing key yields default, which may be null; the 0 is never
     * returned for an absent key.
     */
    override fun read() = if (prefs.contains(key)) prefs.getInt(key, 0) else default
    override fun SharedPreferences.Editor.put(value: Int) { putInt(key, value) }
}

/**
 * The only subclass that passes commitOnChange through; the others always write with apply.
 */
class LongPreference(secureStorage: SecureStorage, key: String, private val default: Long? = null, commitOnChange: Boolean = false) :
    Preference<Long?>(secureStorage, key, commitOnChange) {
    override fun read() = if (prefs.contains(key)) prefs.getLong(key, 0L) else default
    override fun SharedPreferences.Editor.put(value: Long) { putLong(key, value) }
}

class StringPreference(secureStorage: SecureStorage, key: String) : Preference<String?>(secureStorage, key) {
    /**
     * A missing key reads as null; there is no default.
     */
    override fun read(): String? = prefs.getString(key, null)
    override fun SharedPreferences.Editor.put(value: String) { putString(key, value) }
}
