package app.offers.ui

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder as a_2

/**
 * Does nothing, so the row gets no binding at all.
 */
class NoOpDelegate() : (a_2<*>) -> Unit {

    override fun invoke(delegate: a_2<*>) {

    }
}
