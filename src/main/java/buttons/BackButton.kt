/*
 * A 40 dp round back button. A tap goes to the activity's back dispatcher, so it runs the same
 * back handling as the system back gesture.
 */
package buttons

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import hu.jalbenex.core.R

/** A round back button that leaves the screen. */
@Composable
fun BackButton(modifier: Modifier) {
    // If the context is not a ComponentActivity, this is null and a tap does nothing.
    val activity = LocalContext.current as? ComponentActivity
    // Padding comes last, so the icon sits 8 dp inside the circle while the whole circle stays
    // tappable.
    Image(
        painterResource(R.drawable.ic_back),
        contentDescription = "back",
        modifier = modifier
            .size(40.dp)
            .background(AppTheme.colors.cardBackground, CircleShape)
            .clickable { activity?.onBackPressedDispatcher?.onBackPressed() }
            .padding(8.dp),
    )
}
