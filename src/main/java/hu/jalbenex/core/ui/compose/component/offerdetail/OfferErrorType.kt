package hu.jalbenex.core.ui.compose.component.offerdetail

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import hu.jalbenex.core.R

/** Why an offer can't be used, with the icon and message shown for it. */
enum class OfferErrorType(@DrawableRes val iconRes: Int, @StringRes val messageRes: Int) {
    ALREADY_USED(R.drawable.ic_offer_error, R.string.offer_error_already_used),
    INVALID_OR_EXPIRED(R.drawable.ic_offer_error, R.string.offer_error_invalid_or_expired),
}
