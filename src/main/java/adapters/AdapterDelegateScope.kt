package adapters

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder

/** The holder of a list row with a fixed item type: adapterdelegates4's DSL view holder. */
typealias AdapterDelegateScope<T> = AdapterDelegateViewHolder<T>

/** The bound item, for callers that read it as a call. */
fun <T> AdapterDelegateViewHolder<T>.item(): T = item
