/*
 * An Int callback that shows each value through the toast of the fragment's presenter, cast to
 * PinSetupPresenter.
 */
package app.pin.setup

import hu.jalbenex.core.ui.pap.pin.etc.PreSetupPinFragment
import pin.PinSetupPresenter

class PinSetupCallback(
    val fragment: PreSetupPinFragment,
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        val presenter = fragment.presenter!! as PinSetupPresenter
        presenter.toast.show(value, null, null)
    }
}
