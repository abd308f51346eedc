/*
 * The element at index, or null when index is out of range.
 */
package app.util

object ListUtils2 {
    @JvmStatic
    fun <T> getOrNull(index: Int, list: List<T>): T? = list.getOrNull(index)
}
