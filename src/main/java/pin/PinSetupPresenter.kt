package pin

import hu.jalbenex.core.ui.common.CoreToast
import hu.jalbenex.core.ui.pap.pin.etc.PreSetupPinFragmentArgs

/** The PIN set-up intro's presenter: where the set-up was started from, and the toast it shows its messages in. */
class PinSetupPresenter(@JvmField val args: PreSetupPinFragmentArgs, val toast: CoreToast)
