package app.ui.delegate

import app.persistence.PersistedValue
import kotlin.reflect.KProperty

class StoredValueDelegate<T : Any>(
    val source: PersistedValue<T>,
    val notifyOnChange: Boolean,
    val defaultProvider: (() -> T)?,
    val setter: ((T, (T) -> Unit) -> Unit)?
) {

    fun getValue(property: KProperty<*>): T? {
        // The stored value wins; the default is used only when read() returns null, and without a
        // default the result is null.
        return source.read() ?: defaultProvider?.invoke()
    }

    // A custom setter decides what gets written; without one the value is written as is
    fun setValue(value: T, property: KProperty<*>) {
        setter?.invoke(value) {
            source.write(it, notifyOnChange)
        } ?: source.write(value, notifyOnChange)
    }

}
