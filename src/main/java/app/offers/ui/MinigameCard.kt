/*
 * Renders one minigame as a clickable card row, with a game-type icon on the left and a column of
 * three texts. Two lines are copy and the third is a validity line showing the campaign end date.
 * Every icon and string resource comes from the minigame's game type. Tapping anywhere on the row
 * calls onSelect with the same minigame.
 */
package app.offers.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import hu.jalbenex.core.data.network.model.loyalty.campaigns.minigame.Minigame
import app.auth.getDateFormat
import app.modifier.clickableItem
import app.text.formattedTextResource
import app.text.textResource
import app.theme.AppTheme
import java.util.Date

@Composable
fun renderMinigame(
    minigame: Minigame,
    modifier: Modifier,
    onSelect: (Minigame) -> Unit,
) {
    // Runs on each recomposition and is used only for the validity line.
    val dateFormat = getDateFormat(LocalContext.current, R.string.format_date_year_month_day_with_dots)

    // Background and clickable come before padding, so both the fill and the touch area also cover
    // the 16dp inset.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.cardBackground, AppTheme.shapes.card)
            .clickableItem { onSelect(minigame) }
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null content description leaves the icon out of accessibility announcements, so the
        // text lines carry the meaning.
        Image(
            painter = painterResource(minigame.minigameAttributes.gameType.minigameIcon),
            contentDescription = null,
        )
        Column {
            val line1 = textResource(minigame.minigameAttributes.gameType.cardLine1)
            Text(
                text = line1,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.caption,
            )
            val line2 = textResource(minigame.minigameAttributes.gameType.cardLine2)
            Text(
                text = line2,
                modifier = Modifier.padding(vertical = 6.dp),
                color = AppTheme.colors.textSecondary,
                style = AppTheme.typography.subtitle,
            )
            // Date reads campaignDateTo as epoch milliseconds, and the formatted date is put into
            // the game type's validity template.
            val expiry = formattedTextResource(
                minigame.minigameAttributes.gameType.cardValidity,
                dateFormat.format(Date(minigame.campaignDateTo)),
            )
            Text(
                text = expiry,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.caption,
            )
        }
    }
}
