/*
 * Draws one coupon card at a fixed 305 by 152 dp. It layers a shadowed, coloured panel inset from
 * the left, a 128 dp square image over the panel's left edge, and a text column that starts at 144
 * dp and holds the header, the title and up to four optional badges. Colours, the image and which
 * badges appear all come from the CouponItem. A disabled coupon switches to a secondary text
 * colour and a grayscale image. A tap anywhere on the card calls onPress.
 */
package app.coupon.badge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import hu.jalbenex.core.domain.model.CouponItem
import app.ui.modifier.dropShadow
import app.theme.AppTheme
import app.theme.isDarkTheme
import app.ui.modifier.pressable

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ShowCouponItem(offer: CouponItem, onPress: () -> Unit, modifier: Modifier = Modifier, maxLines: Int = 3) {
    val shape = AppTheme.shapes.card
    val isDark = isDarkTheme()
    // The fuel badge needs the coupon to be expiring and its time limit not marked invalid. A null
    // timeLimit or a null valid flag still passes, because only false fails the check.
    val showExpiringBadge = offer.isExpiring(LocalContext.current) && (offer.timeLimit?.valid != false)
    val backgroundColor = offer.getBackgroundColor(isDark, AppTheme.colors.SurfaceFillContainerBackgroundMain03)
    // A disabled coupon ignores its own text colour and uses the theme's secondary button fill
    // instead.
    val textColor = if (offer.isEnabled) {
        offer.getTextColor(isDark, AppTheme.colors.SurfaceFillContainerBackgroundMain01)
    } else AppTheme.colors.SurfaceFillButtonSecondaryDefault
    // Disabled coupons show their image in grayscale
    val grayScaleFilter = if (offer.isEnabled) null else {
        // Saturation 0 maps every pixel to its gray level and leaves alpha unchanged.
        ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) })
    }
    // The Box stacks its children in order, so the badge, panel, image and text column are drawn
    // back to front.
    Box (
        modifier =
            Modifier
                .width(305.dp)
                .height(152.dp)
                .clip(shape)
                .pressable { onPress() }
                .then(modifier)
    ) {
        // This is drawn before the panel, so the panel covers any area the two share.
        if (offer.isCardStackVisible) {
            VisualAttributesBadge(offer.visualAttributes, Modifier.padding(top = 8.dp))
        }

        // The panel is 128 dp tall in a 152 dp card, which leaves 24 dp below it. Its 56 dp start
        // padding leaves the left 56 dp of the 128 dp image outside the panel.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(128.dp)
                .padding(start = 56.dp, end = 5.dp)
                .dropShadow(shape, AppTheme.colors.Shadow, 7.dp, 4.dp)
                .background(backgroundColor, shape)
        )
        // The additional image URL from the visual attributes is used when present. If the
        // attributes or that URL are null, the coupon's own imageUrl is loaded.
        GlideImage(
            model = offer.visualAttributes?.additionalImageURL ?: offer.imageUrl,
            contentDescription = "offer image",
            modifier = Modifier.size(128.dp).clip(shape),
            contentScale = ContentScale.Crop,
            colorFilter = grayScaleFilter,
            loading = com.bumptech.glide.integration.compose.n_2.d_2(),
            failure = com.bumptech.glide.integration.compose.n_2.d_2(),
        )
        // Starting at 144 dp puts the text 16 dp to the right of the image's 128 dp edge.
        Column(
            modifier = Modifier.padding(start = 144.dp, top = 16.dp)
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                // This is the only weighted child, so the text column takes all the width left
                // after the badge column is measured.
                Column(
                    modifier = Modifier.weight(0.75f),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    CouponItemHeader(offer)
                    Text(
                        text = offer.title,
                        modifier = Modifier.fillMaxWidth(),
                        color = textColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = maxLines
                    )
                }
                // The 32 dp minimum keeps this column at least that tall, even when it shows no
                // badge.
                Column(
                    modifier = Modifier.heightIn(min = 32.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.End
                ) {
                    if (offer.isApplicabilityBadgeVisible) {
                        // An infinite coupon shows a card icon in place of the applicability
                        // badge.
                        if (offer.isInfinite) {
                            CardIconBadge(offer.isEnabled)
                        } else {
                            ShowApplicabilityBadge(offer)
                        }
                    }

                    if (offer.isEmployeeCoupon) {
                        PayIconBadge(offer.isEnabled)
                    }
                }
            }
            // This spacer takes the remaining height, which pushes the badge row down to 28 dp
            // above the card's bottom edge.
            Spacer(Modifier.weight(1f))
            Row(
                modifier = Modifier.fillMaxWidth().padding(bottom = 28.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This spacer pushes the expiry and value badges to the row's end.
                Spacer(Modifier.weight(1f))
                if (showExpiringBadge) {
                    FuelIconBadge(offer.isEnabled)
                }
                if (offer.isValueBadgeVisible) {
                    ShowValueBadge(offer)
                }
            }
        }
    }
}
