package hu.jalbenex.core.ui.pap.selectfuelamount.detail

import androidx.annotation.StringRes
import hu.jalbenex.core.R

/** The fuel amount option that the detail screen explains, with its title and text. */
enum class FuelAmountOptionDetailScreenConfig(@StringRes val title: Int, @StringRes val text: Int) {
    FUEL_FOR_GIVEN_AMOUNT(R.string.fuel_amount_option_detail_given_amount_title, R.string.fuel_amount_option_detail_given_amount_text)
}
