/*
 * Keeps one value as JSON in SharedPreferences through a moshi adapter. Every write also drops the
 * entry's key from the shared set of invalid keys.
 */
package app.persistence

import android.content.SharedPreferences
import app.ui.delegate.StoredValueDelegate
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/** A value kept as JSON under key. Writing a value clears the key's invalid marker. */
class PreferenceEntry<T : Any>(
    override val prefs: SharedPreferences,
    private val adapter: JsonAdapter<T>,
    override val key: String
) : PersistedValue<T> {

    /**
     * A missing key gives null, and so does JSON the adapter fails to parse, since the exception
     * is swallowed.
     */
    override fun read(): T? = prefs.getString(key, null)?.let {
        try {
            adapter.fromJson(it)
        } catch (e: Exception) {
            null
        }
    }

    override fun write(value: T?, notifyOnChange: Boolean) {
        // minus builds a new set without this key. When no set is stored this is null, and no set
        // gets written.
        val invalidKeys = prefs.getStringSet(INVALID_KEYS, null)?.minus(key)
        val editor = prefs.edit()
            .apply { if (value == null) remove(key) else putString(key, adapter.toJson(value)) }
            .apply { if (invalidKeys != null) putStringSet(INVALID_KEYS, invalidKeys) }
        // commit writes synchronously; apply queues the write.
        if (notifyOnChange) editor.commit() else editor.apply()
    }

    /**
     * Wraps this entry in a StoredValueDelegate with the given commit mode, default supplier and
     * setter.
     */
    fun delegate(
        notifyOnChange: Boolean = false,
        setter: ((T, (T) -> Unit) -> Unit)? = null,
        defaultValue: (() -> T)? = null
    ) = StoredValueDelegate(this, notifyOnChange, defaultValue, setter)

    /** Makes the entries of one preferences file, all read and written through moshi. */
    class Factory(private val prefs: SharedPreferences, private val moshi: Moshi) {
        fun <T : Any> entry(type: Class<T>, key: String) = PreferenceEntry(prefs, moshi.adapter(type), key)
    }

    companion object {
        const val INVALID_KEYS = "KEY_INVALID_KEYS"
    }
}
