package app.offers.ui

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder as a_2

/**
 * Registers an action that ignores its payloads.
 */
class EmptyItemDelegate : (a_2<*>) -> Unit {

    override fun invoke(delegate: a_2<*>) {
        delegate.bind(IgnoreListAction())
    }
}
