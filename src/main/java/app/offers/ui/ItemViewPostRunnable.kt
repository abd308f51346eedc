/*
 * Runnable, posted to the item view, that applies a shadow built by ShadowOutlineConfigurator for
 * this holder.
 */
package app.offers.ui

import app.ui.setShadow
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder

class ItemViewPostRunnable(val delegate: AdapterDelegateViewHolder<*>) : Runnable {
    override fun run() {
        delegate.itemView.setShadow(shapeFloatWrap = ShadowOutlineConfigurator(delegate))
    }
}
