package app.ui.delegation

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/** A row type handed to a list adapter beside the row types the adapter builds itself. */
typealias DecoratableAdapter = AdapterDelegate<List<Any>>
