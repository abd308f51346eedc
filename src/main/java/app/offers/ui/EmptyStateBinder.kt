/*
 * Holder setup that registers an ImageCreditCallback, built from the holder and the value 1, as
 * its bind callback.
 */
package app.offers.ui

import app.ui.summary.ImageCreditCallback
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder

class EmptyStateBinder : (AdapterDelegateViewHolder<*>) -> Unit {
    override fun invoke(delegate: AdapterDelegateViewHolder<*>) {
        delegate.bind(ImageCreditCallback(delegate, 1))
    }
}
