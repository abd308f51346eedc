/*
 * Fills the available space with a centered placeholder built from a ListErrorType: its icon, its
 * title string and, when present, its description string.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import hu.jalbenex.core.ui.compose.component.common.ListErrorType

// -- Compose UI Components --
@Composable
fun EmptyState(type: ListErrorType, modifier: Modifier = Modifier) {
    // The fixed start, top and end padding comes before the caller's modifier, so caller modifiers
    // apply inside it. There is no bottom padding.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .then(modifier),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Every error type gets the same fixed content description.
        Image(painter = painterResource(id = type.icon), contentDescription = "noCouponsIcon")
        Text(
            text = stringResource(id = type.title),
            modifier = Modifier.padding(top = 32.dp, bottom = 8.dp),
            color = AppTheme.colors.text_primary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title,
        )
        // A null description drops the second text entirely, leaving only icon and title, though
        // the title keeps its 8.dp bottom padding.
        type.description?.let {
            Text(
                text = stringResource(id = it),
                color = AppTheme.colors.text_secondary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body,
            )
        }
    }
}
