package extensions

import androidx.navigation.NavController
import hu.jalbenex.core.ui.pap.pin.change.PinChangeFragment
import hu.jalbenex.core.ui.pap.pin.reset.PinResetData
import pinchange.PinChangeToResetDirections

/** Back to the first screen of the tab. */
fun NavController.popBackToRoot() {
    popBackStack(graph.startDestinationId, false)
}

/** On to a new PIN without the old one, for what the PIN change pays for. */
fun NavController.navigateToForgotPinScreen(fragment: PinChangeFragment) {
    navigate(PinChangeToResetDirections(PinResetData(false, fragment.args.data.typeOfPayment)))
}
