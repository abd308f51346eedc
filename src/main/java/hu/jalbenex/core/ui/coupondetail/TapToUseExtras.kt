package hu.jalbenex.core.ui.coupondetail

import android.os.Bundle
import hu.jalbenex.core.controller.main.MainActivity

/** Opens the loyalty card with [extras], so the coupon they name is the one used at the till. */
internal fun MainActivity.navigateWithExtras(extras: Bundle) = launchLoyaltyCard(null, extras)
