package app.ui.delegate

import app.persistence.CachedValue
import app.persistence.PersistedValue
import kotlin.reflect.KProperty

class StoredValueReader<T : Any>(val storage: PersistedValue<T>) {

    // The cached value is valid unless its key is listed among the invalid keys
    operator fun getValue(thisRef: Any?, property: KProperty<*>): CachedValue<T>? {
        // Null when nothing is stored; a missing invalid-key set counts as valid.
        return storage.read()?.let {
            val invalidKeys = storage.prefs.getStringSet("KEY_INVALID_KEYS", null)
            CachedValue(it, !(invalidKeys?.contains(storage.key) ?: false))
        }
    }
}
