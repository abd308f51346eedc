/*
 * Shows how many times a reusable coupon has been used. reusabilityDisplay reads the reusability
 * and the usage number from the coupon and routes to either a numeric counter or a grid of badges.
 * Both views then draw the remaining-uses label through remainingCount. In the badge grid, used
 * slots get stamped badges and the rest get empty ones. Colours, shapes and type styles all come
 * from theme composition locals, so these functions must run inside a composition that provides
 * them.
 */
package app.ui.coupon

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.text.annotate
import app.ui.text.formattedStringRes
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalThemeShapes
import app.ui.theme.LocalTypeStyles
import hu.jalbenex.core.domain.model.CouponItem

/**
 * Reusability display component (entry point)
 * Decides which variant to show:
 * - usageCounter: if reusability > 12
 * - usageBadges: if reusability <= 12
 *
 * Nothing is shown unless reusability > 1 and the usage number is known.
 */
@Composable
internal fun reusabilityDisplay(coupon: CouponItem?) {
    // A null coupon, a missing reusability or usage number, or a reusability of 0 or 1 all produce
    // no output.
    if (coupon != null) {
        val reusability = coupon.reusability
        val logged = coupon.usageNumber

        if (reusability != null && reusability > 1 && logged != null) {
            // Reusability 12 with 5 used draws 12 badges, which fill at most two rows of six.
            // Reusability 13 switches to the text counter instead.
            if (reusability > 12) {
                usageCounter(total = reusability, logged = logged)
            } else {
                usageBadges(total = reusability, logged = logged)
            }
        }
    }
}

/**
 * Usage counter for larger reusability (> 12)
 * Shows: logged/total, with the remaining count below it
 */
@Composable
internal fun usageCounter(
    total: Int,
    logged: Int,
) {
    // The clamp at zero makes a usage number above the total, such as 22 of 20, show 0 remaining
    // instead of -2. The logged/total text is not clamped and would still read 22/20.
    val remaining = maxOf(0, total - logged)

    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
                .background(
                    color = LocalThemeColors.current.gray100,
                    shape = LocalThemeShapes.current.cardShape,
                ).padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Bottom alignment lines up the two differently styled texts along their lower edge, so
        // "7" and "/20" read as one fraction.
        Row(verticalAlignment = Alignment.Bottom) {
            Text(
                text = logged.toString(),
                style = LocalTypeStyles.current.bodyRegular,
                color = LocalThemeColors.current.textColor,
            )
            Text(
                text = "/$total",
                style = LocalTypeStyles.current.bodySecondary,
                color =
                    LocalThemeColors.current.textColor,
            )
        }
    }
    // The remaining label sits in a second full-width box below the grey card, outside its
    // background.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        remainingCount(remaining = remaining)
    }
}

/**
 * Usage badges for smaller reusability (<= 12), with the remaining count below them
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun usageBadges(
    total: Int,
    logged: Int,
    modifier: Modifier = Modifier,
) {
    // This is the same clamp as in the counter: a total of 10 with 3 logged gives 7.
    val remaining = maxOf(0, total - logged)

    Column(
        modifier =
            modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        FlowRow(
            horizontalArrangement = Arrangement.Center,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            maxItemsInEachRow = 6,
        ) {
            // A slot whose index is below logged gets a stamp. A total of 10 with 3 logged gives
            // three stamps, then seven empty badges, wrapped into rows of 6 and 4. If logged
            // exceeds the total, every slot is stamped.
            repeat(total) { index ->
                if (index < logged) stampBadge() else emptyBadge()
            }
        }
        remainingCount(remaining = remaining)
    }
}

/**
 * Shows remaining count with localized text
 * - a different string is used when count > 1
 */
@Composable
internal fun remainingCount(remaining: Int) {
    // A remaining value above 1 picks the first string resource, while both 1 and 0 pick the
    // second. The number is formatted into the text, and its own string is also passed to
    // annotate.
    val text =
        annotate(
            formattedStringRes(if (remaining > 1) 2132017791 else 2132017792, remaining),
            remaining.toString(),
        )

    Text(
        text = text,
        style = LocalTypeStyles.current.labelRegular,
        color = LocalThemeColors.current.secondaryTextColor,
    )
}

/**
 * Outlined 40 dp slot for an unused use. It shares the badge shape and the 4 dp horizontal padding
 * with stampBadge, so both kinds line up evenly in the grid.
 */
@Composable
internal fun emptyBadge(modifier: Modifier = Modifier) {
    Box(
        modifier =
            modifier
                .padding(horizontal = 4.dp)
                .size(40.dp)
                .background(
                    color = LocalThemeColors.current.surfaceColor,
                    shape = LocalThemeShapes.current.badgeShape,
                ).border(
                    width = 2.dp,
                    color = LocalThemeColors.current.outlineColor,
                    shape = LocalThemeShapes.current.badgeShape,
                ),
    )
}

/**
 * Filled 40 dp slot for a used use, on the theme's stamp background.
 */
@Composable
internal fun stampBadge(modifier: Modifier = Modifier) {
    Box(
        modifier =
            modifier
                .padding(horizontal = 4.dp)
                .size(40.dp)
                .background(
                    color = LocalThemeColors.current.stampBackground,
                    shape = LocalThemeShapes.current.badgeShape,
                ),
    ) {
        // The 20 dp icon is centred in the 40 dp box and tinted with the theme icon colour.
        Image(
            painter = painterResource(2131231736),
            contentDescription = "stampIcon",
            modifier = modifier.size(20.dp).align(Alignment.Center),
            colorFilter = ColorFilter.tint(LocalThemeColors.current.iconColor),
        )
    }
}
