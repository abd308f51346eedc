package hu.jalbenex.core.ui.pap.selectfuelamount.detail

import java.io.Serializable

/** What the fuel amount option detail screen shows: the option, and whether it offers a close button. */
data class FuelAmountOptionDetailData(
    val screenConfig: FuelAmountOptionDetailScreenConfig,
    val showCloseButton: Boolean,
) : Serializable
