/*
 * Groups the composable slots that draw an offer, an availability label and a primary button. Each
 * slot defaults to a shared lambda, so callers replace only the slots they change.
 */
package coupon.ui

import androidx.compose.runtime.Composer
import android.content.Context
import hu.jalbenex.core.domain.model.CouponItem
import offerbutton.OfferButtonLambdas

data class UIVariantScheme(
    val offerAvailabilityLabel: Function3<CouponItem, Composer, Int, Unit> =
        OfferLabelLambdas.availabilityLabel,
    val offerPrimaryButton: Function5<
            CouponItem, Function0<Unit>, (CouponItem, Context) -> Unit, Composer, Int, Unit
            > = OfferButtonLambdas.primaryButton,
)
