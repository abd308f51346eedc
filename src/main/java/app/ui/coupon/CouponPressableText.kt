/*
 * Renders the medium primary button that lets the user use a coupon. It appears only for offers
 * shown on loyalty or carrying a visible happy-hour badge, and a press goes straight to the
 * caller's callback.
 */
package app.ui.coupon

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.button.Button
import app.ui.text.ComposeStrings
import hu.jalbenex.core.R
import hu.jalbenex.core.ui.compose.component.common.button.ButtonSizeConfig
import hu.jalbenex.core.ui.compose.component.common.button.ButtonType
import hu.jalbenex.core.domain.model.CouponItem

object CouponPressableText {

    @JvmStatic
    @Composable
    fun render(
        offer: CouponItem,
        onPress: () -> Unit
    ){
        // When neither condition holds, no button and no padding are emitted. A disabled offer
        // still shows the button, but the button is not enabled.
        if (offer.shouldShowCouponOnLoyalty() || offer.isHappyHourBadgeVisible) {
            Button(
                text = ComposeStrings.get(R.string.hu_jalbenex_ui_coupon_button_text_use_it_at),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
                startIcon = null,
                endIcon = null,
                config = ButtonSizeConfig.MEDIUM,
                type = ButtonType.PRIMARY,
                enabled = offer.isEnabled,
                isLoading = false,
                onPress = onPress
            )
        }
    }
}
