package app.ui2

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder

/** The holder of a list row whose item the row's code casts itself: adapterdelegates4's DSL view holder. */
typealias ItemViewHolder = AdapterDelegateViewHolder<*>
