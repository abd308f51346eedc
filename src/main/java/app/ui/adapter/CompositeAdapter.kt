package app.ui.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/** A list adapter that draws each item with the first of its row types that accepts it. */
class CompositeAdapter(vararg rowTypes: AdapterDelegate<List<Any>>) : ListDelegationAdapter<List<Any>>(*rowTypes)
