package couponslots

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.button.Button
import app.ui.coupon.CouponPressableText
import hu.jalbenex.core.R
import hu.jalbenex.core.domain.model.CouponItem
import hu.jalbenex.core.ui.compose.component.common.button.ButtonSizeConfig
import hu.jalbenex.core.ui.compose.component.common.button.ButtonType

/** Content that a coupon detail shows below its terms. */
fun interface CouponExtraContent {
    @Composable
    fun Content(coupon: CouponItem)
}

/**
 * The parts of the coupon detail screen that differ by app: extra content, and the action buttons,
 * given the tap-to-use and copy-the-mobility-code actions.
 */
class CouponDetailSlots(
    val extraContent: CouponExtraContent = CouponExtraContent { },
    val actionButtons: @Composable (CouponItem, () -> Unit, (CouponItem, Context) -> Unit) -> Unit = { coupon, tapToUse, useMobilityCode ->
        CouponPressableText.render(coupon, tapToUse)
        if (coupon.isLimoCoupon || coupon.isPlugeeCoupon) {
            val context = LocalContext.current
            Button(
                stringResource(R.string.coupon_detail_copy_code), Modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
                null, null, ButtonSizeConfig.MEDIUM, ButtonType.SECONDARY, coupon.isEnabled, false,
            ) { useMobilityCode(coupon, context) }
        }
    },
)

val LocalCouponDetailSlots = staticCompositionLocalOf { CouponDetailSlots() }
