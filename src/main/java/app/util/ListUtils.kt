/*
 * Views a Java array as a fixed-size List backed by it.
 */
package app.util

object ListUtils {
    @JvmStatic
    fun <T> listOf(elements: Array<T>): List<T> = elements.asList()
}
