package hu.jalbenex.core.ui.pap.selectfuelamount

import hu.jalbenex.core.domain.model.pap.selectfuelamount.FuelingAmount

/** Told which fuel amount the member picked. */
interface FuelingAmountListener {
    fun onAmountSelected(amount: FuelingAmount)
}
