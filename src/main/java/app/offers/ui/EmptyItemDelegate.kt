/*
 * Holder setup that registers a bind callback doing nothing, so these rows get no data binding.
 */
package app.offers.ui

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder

class EmptyItemDelegate : (AdapterDelegateViewHolder<*>) -> Unit {

    override fun invoke(delegate: AdapterDelegateViewHolder<*>) {
        delegate.bind(IgnoreListAction())
    }
}
