package app.ui.delegate

import app.persistence.PersistedValue
import kotlin.reflect.KProperty

/**
 * ScanPumpCallback kind 0 writes through storage, passing persist along.
 */
class StoredValueHolder<T>(val storage: PersistedValue<T>, val persist: Boolean, val defaultValue: (() -> T)?, val onSet: ((T, (T) -> Unit) -> Unit)?) {

    // The stored value, else the default.
    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = (storage.read() ?: defaultValue?.invoke()) as T

    // onSet, when given, decides what is written.
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        onSet?.invoke(value) { storage.write(it, persist) } ?: storage.write(value, persist)
    }
}
