/*
 * Holder setup that does nothing and registers no bind callback for its rows.
 */
package app.offers.ui

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder

class NoOpDelegate() : (AdapterDelegateViewHolder<*>) -> Unit {

    override fun invoke(delegate: AdapterDelegateViewHolder<*>) {

    }
}
