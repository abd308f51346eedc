package app.offers.ui

import Zd.a_2

/**
 * Superclass constructor runs first, so subclass property initializers can already use delegate
 * for lookups.
 */
abstract class BaseViewHolder<T>(val delegate: a_2<T>)
