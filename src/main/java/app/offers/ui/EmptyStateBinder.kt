package app.offers.ui

import app.ui.summary.ImageCreditCallback
import Zd.a_2

/**
 * Registers ImageCreditCallback with delegate.a.
 */
class EmptyStateBinder : (a_2<*>) -> Unit {
    override fun invoke(delegate: a_2<*>) {
        delegate.a(ImageCreditCallback(delegate, 1))
    }
}
