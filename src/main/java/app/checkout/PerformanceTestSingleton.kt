/*
 * Declares a single shared BaseSingleton instance that adds no members of its own.
 */
package app.checkout

object PerformanceTestSingleton : BaseSingleton()
