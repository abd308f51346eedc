package app.pap

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.pap.quitfueling.QuitFuelingDialogData

/** From the fuel amount options to the quit-fueling dialog, with its data as "data". */
data class QuitFuelingDirections(val data: QuitFuelingDialogData) : NavDirections {
    override val actionId = R.id.action_selectFuelAmountOptions_to_quitFuelingDialog
    override val arguments: Bundle get() = bundleOf("data" to data)
}
