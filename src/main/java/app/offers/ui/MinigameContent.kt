/*
 * Composable wrapper that draws the bound MinigameData's minigame with 16 dp side padding and 24
 * dp top padding and passes clicks to the callback.
 */
package app.offers.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import hu.jalbenex.core.domain.model.dashboard.MinigameData
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder

class MinigameContent(val delegate: AdapterDelegateViewHolder<*>,
    val onClick: (Any) -> Unit
) {
    @Composable
    fun Content() {
        // Reads the item during composition; a non-MinigameData item throws ClassCastException.
        val data = delegate.item as MinigameData
        renderMinigame(
            data.minigame,
            Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp),
            onClick,
        )
    }
}
