package app.ui.delegate

import app.persistence.PersistedValue

/**
 * ScanPumpCallback kind 0 writes through storage, passing persist along.
 */
class StoredValueHolder<T>(val storage: PersistedValue<T>, val persist: Boolean, val defaultValue: (() -> T)?, val onSet: ((T, (T) -> Unit) -> Unit)?)
