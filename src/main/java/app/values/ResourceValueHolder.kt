package app.values

/** A value worked out from the resources, such as a dimension in pixels. */
class ResourceValueHolder private constructor(val value: Any?) {
    companion object {
        fun of(value: Any?) = ResourceValueHolder(value)
    }
}
