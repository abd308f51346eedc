package app.offers.ui

import app.ui.summary.ImageCreditCallback
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder as a_2

/**
 * Registers ImageCreditCallback with delegate.a.
 */
class EmptyStateBinder : (a_2<*>) -> Unit {
    override fun invoke(delegate: a_2<*>) {
        delegate.bind(ImageCreditCallback(delegate, 1))
    }
}
