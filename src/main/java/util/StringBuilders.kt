package util

/** The toString text of the generated JSON adapters. */
object StringBuilders {
    fun build(capacity: Int, text: String, unused: String): String = StringBuilder(capacity).append(text).toString()
}
