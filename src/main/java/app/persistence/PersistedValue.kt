package app.persistence

import android.content.SharedPreferences

/** One value kept under a key of the preferences. */
interface PersistedValue<T> {
    val prefs: SharedPreferences
    val key: String

    fun read(): T?

    /** Stores value, or removes the key for null; notifyOnChange writes at once. */
    fun write(value: T?, notifyOnChange: Boolean)
}
