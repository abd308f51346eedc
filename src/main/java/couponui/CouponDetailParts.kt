package couponui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import app.ui.coupon.CouponDetailTitle
import app.ui.coupon.CouponTierBadges
import app.ui.coupon.CouponValidity
import app.ui.coupon.errorMessage
import hu.jalbenex.core.R
import hu.jalbenex.core.data.network.model.loyalty.BenefitTag
import hu.jalbenex.core.domain.model.CouponItem
import hu.jalbenex.core.ui.compose.component.offerdetail.OfferErrorType

// The coupon detail screen's parts, each drawn from the coupon alone.

private val textColor @Composable get() = AppTheme.colors.textPrimary

/** The coupon's badges (tier coloured for a tier reward) over the lower end of its image. */
@Composable
fun CouponImageOverlay(coupon: CouponItem) {
    Box(Modifier.fillMaxWidth().height(246.dp), contentAlignment = Alignment.BottomEnd) {
        CouponTierBadges.render(coupon)
    }
}

@Composable
fun CouponTitle(coupon: CouponItem) = CouponDetailTitle.render(coupon)

@Composable
fun CouponDescription(coupon: CouponItem) {
    coupon.description?.let { Text(it, Modifier.padding(horizontal = 16.dp, vertical = 6.dp), color = textColor, style = AppTheme.typography.body) }
}

@Composable
fun OfferError(type: OfferErrorType) = errorMessage(type)

/** The coupon's card title above the detail title. */
@Composable
fun CouponHeader(coupon: CouponItem) {
    Text(coupon.title, Modifier.padding(horizontal = 16.dp, vertical = 6.dp), color = AppTheme.colors.textSecondary, style = AppTheme.typography.label)
}

@Composable
fun CouponInfo(coupon: CouponItem) = CouponValidity.render(coupon)

/** The terms of a sticker (BCM) coupon. */
@Composable
fun CouponTerms(coupon: CouponItem) {
    if (BenefitTag.BCM in coupon.tags) {
        Text(stringResource(R.string.coupon_detail_terms), Modifier.padding(horizontal = 16.dp, vertical = 6.dp), color = textColor, style = AppTheme.typography.caption)
    }
}

/** A link to the stations where the coupon can be used, when it is limited to some. */
@Composable
fun CouponStationsSection(coupon: CouponItem, onShowStations: (CouponItem) -> Unit) {
    if (coupon.isApplicabilityBadgeVisible) SectionLink(stringResource(R.string.coupon_detail_stations)) { onShowStations(coupon) }
}

/** A link to restore the stickers of a sticker (BCM) coupon. */
@Composable
fun RestoreStickersSection(coupon: CouponItem, onRestore: (CouponItem) -> Unit) {
    if (BenefitTag.BCM in coupon.tags && coupon.code != null) SectionLink(stringResource(R.string.coupon_detail_restore_stickers)) { onRestore(coupon) }
}

@Composable
private fun SectionLink(text: String, onClick: () -> Unit) {
    Text(text, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp), color = AppTheme.colors.primaryColor, style = AppTheme.typography.link)
}

@Composable
fun CouponInfoBanner(background: Color, text: String, textColor: Color) {
    Text(
        text,
        Modifier.fillMaxWidth().padding(16.dp).background(background, AppTheme.shapes.badge).padding(12.dp),
        color = textColor,
        style = AppTheme.typography.body,
    )
}
