package app.checkout

/** The base of the app's stateless singletons; it declares nothing. */
open class BaseSingleton
