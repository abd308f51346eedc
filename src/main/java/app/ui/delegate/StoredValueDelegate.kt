package app.ui.delegate

import app.persistence.PersistedValue
import kotlin.reflect.KProperty

class StoredValueDelegate<T : Any>(
    val source: PersistedValue<T>,
    val notifyOnChange: Boolean,
    val defaultProvider: (() -> T)?,
    val setter: ((T, (T) -> Unit) -> Unit)?
) {

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        // The stored value wins; the default is used only when read() returns null, and without a
        // default the result is null.
        return source.read() ?: defaultProvider?.invoke()
    }

    // A custom setter decides what gets written; without one the value is written as is
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        if (value == null) return source.write(null, notifyOnChange)
        setter?.invoke(value) {
            source.write(it, notifyOnChange)
        } ?: source.write(value, notifyOnChange)
    }

}
