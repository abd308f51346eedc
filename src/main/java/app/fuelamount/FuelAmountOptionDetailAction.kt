package app.fuelamount

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.pap.selectfuelamount.detail.FuelAmountOptionDetailData

/** From the fuel amount to the detail of a fuel amount option, with its data as "data". */
data class FuelAmountOptionDetailAction(val data: FuelAmountOptionDetailData) : NavDirections {
    override val actionId = R.id.action_selectFuelAmount_to_fuelAmountOptionDetail
    override val arguments: Bundle get() = bundleOf("data" to data)
}
