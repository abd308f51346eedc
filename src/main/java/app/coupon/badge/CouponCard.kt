/*
 * Draws one coupon as a layered card. A Box stacks, in order, an optional card-stack badge, a
 * shadowed background panel, the image, a badge row and the title column, and each later child
 * draws over the earlier ones. Fixed top offsets of 56, 106 and 136 dp place these layers against
 * the 120 dp image so that they overlap on purpose. Almost every visibility and colour choice
 * comes from flags and helpers on CouponItem, and disabled items get a greyscale image and the
 * disabled text colour. The whole card is clipped to shape and reports presses through onPress.
 */
package app.coupon.badge

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.q_2
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.n_2
import app.theme.isDarkTheme
import app.ui.modifier.pressable
import hu.jalbenex.core.domain.model.CouponItem
import app.ui.modifier.dropShadow
import androidx.compose.ui.draw.clip as clipTo
import theme.ThemeLocals

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun CouponCard(
    item: CouponItem,
    onPress: () -> Unit,
    modifier: Modifier = Modifier,
    maxLines: Int = 4,
    wide: Boolean = false,
    shape: Shape = ThemeLocals.shapes.current.card,
) {
    val context = LocalContext.current
    // Both conditions must hold. For example, an expiring item whose timeLimit exists but is not
    // valid gets no fuel badge, while one with no timeLimit does.
    val shouldShowFuelIconBadge = item.isExpiring(context) && item.timeLimit.let { it == null || it.valid }

    // setToSaturation(0f) removes all colour; null leaves enabled images untouched.
    val colorFilter = if (item.isEnabled) {
        null
    } else {
        // Greyscale for disabled coupons
        ColorFilter.colorMatrix(ColorMatrix().apply { setToSaturation(0f) })
    }

    val isDarkTheme = isDarkTheme()

    // Width is always 161 dp, and wide cards also get a fixed 250 dp height. The caller's modifier
    // comes last, inside the clip and the press handling.
    Box(
        modifier = Modifier
            .then(
                if (wide) {
                    Modifier.width(161.dp).height(250.dp)
                } else q_2.a(Modifier.width(161.dp))
            )
            .clipTo(shape)
            .pressable { onPress() }
            .then(modifier),
        contentAlignment = Alignment.TopStart
    ) {
        // Composed first so that it sits beneath the panel; at the bottom centre it shows through
        // the panel's 16 dp bottom inset.
        if (item.isCardStackVisible) {
            VisualAttributesBadge(
                visualAttributes = item.visualAttributes,
                modifier = Modifier.align(Alignment.BottomCenter),
            )
        }

        // Starting 56 dp down lets the 120 dp image overhang the panel's top. The 5 dp end inset
        // matches the image's, and the bottom inset is 0 dp only for narrow cards without a stack;
        // otherwise 16 dp leaves room for the stack badge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = 56.dp,
                    end = 5.dp,
                    bottom = if (!item.isCardStackVisible && !wide) 0.dp else 16.dp,
                )
                .dropShadow(
                    shape = shape,
                    color = ThemeLocals.colors.current.shadowDefault,
                    blur = 7.dp,
                )
                .background(
                    item.getBackgroundColor(
                        darkTheme = isDarkTheme,
                        defaultColor = ThemeLocals.colors.current.surfaceFillContainerBackgroundMain03,
                    ),
                    shape = shape
                )
        )

        // Drawn after the panel so that it covers the panel's top. Crop fills the fixed 120 dp
        // height by cutting overflow instead of letterboxing.
        GlideImage(
            model = item.imageUrl,
            contentDescription = "offerImage",
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp)
                .padding(end = 5.dp)
                .clipTo(ThemeLocals.shapes.current.cardImage),
            contentScale = ContentScale.Crop,
            colorFilter = colorFilter,
            loading = n_2.d_2(),
            failure = n_2.d_2(),
        )

        // A top offset of 106 dp places the badges 14 dp above the image's bottom edge (120 −
        // 106), so they straddle it. The weighted Spacer pushes them toward the end.
        Row(
            modifier = Modifier.padding(top = 106.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Spacer(Modifier.weight(1f))

            if (shouldShowFuelIconBadge) {
                FuelIconBadge(item.isEnabled)
            }

            if (item.isValueBadgeVisible) {
                item.ShowValueBadge()
            }
        }

        // A top offset of 136 dp starts the text 16 dp below the image. The bottom inset follows
        // the panel: 16 dp for narrow cards without a stack, and 32 dp otherwise (the panel's 16
        // plus 16 inside it).
        Column(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 136.dp,
                bottom = if (!item.isCardStackVisible && !wide) 16.dp else 32.dp,
            ),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            Row {
                // The 0.7 and 0.3 weights split the row, so the title gets 70% of the width and
                // the badges 30%.
                Column(
                    modifier = Modifier.weight(0.7f),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Text(
                        color = if (item.isEnabled) {
                            item.getTextColor(
                                darkTheme = isDarkTheme,
                                defaultColor = ThemeLocals.colors.current.textPrimary,
                            )
                        } else {
                            ThemeLocals.colors.current.textDisabled
                        },
                        text = item.title,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = if (wide) maxLines else Int.MAX_VALUE
                    )

                    app.coupon.badge.HappyHourBadge()
                }

                Column(
                    modifier = Modifier
                        .weight(0.3f)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.End,
                ) {
                    if (item.isEmployeeCoupon) {
                        PayIconBadge(item.isEnabled)
                    }

                    // This Spacer only takes effect because the column fills the height: it keeps
                    // the pay badge at the top and pushes the applicability badge to the bottom.
                    Spacer(Modifier.weight(1f))

                    if (item.isApplicabilityBadgeVisible) {
                        // Infinite items show the card icon in place of CouponBadge; neither is
                        // shown when isApplicabilityBadgeVisible is false.
                        if (item.isInfinite) {
                            CardIconBadge(item.isEnabled)
                        } else {
                            app.coupon.badge.CouponBadge(offer = item)
                        }
                    }
                }
            }
        }
    }
}
