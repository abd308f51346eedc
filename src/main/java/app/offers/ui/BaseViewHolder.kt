package app.offers.ui

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder as a_2

/**
 * Superclass constructor runs first, so subclass property initializers can already use delegate
 * for lookups.
 */
abstract class BaseViewHolder<T>(@JvmField val delegate: a_2<T>)
