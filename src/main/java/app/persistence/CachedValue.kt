package app.persistence

/** A stored value and whether it is still valid (not marked invalid since it was written). */
data class CachedValue<T>(val value: T, val valid: Boolean)
