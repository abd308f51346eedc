/*
 * Base for holders that keep the adapter-delegates view holder they wrap.
 */
package app.offers.ui

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder

abstract class BaseViewHolder<T>(@JvmField val delegate: AdapterDelegateViewHolder<T>)
